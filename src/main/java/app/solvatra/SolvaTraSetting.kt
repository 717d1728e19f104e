/*
 * Gson-mapped identifiers tying a stored widget to a user, an outlet and a business profile.
 */
package app.solvatra

import com.google.gson.annotations.SerializedName

data class SolvaTraSetting(
    @SerializedName("userId")
    val userId: String?,

    @SerializedName("outletId")
    val outletId: String,

    @SerializedName("businessProfileId")
    val businessProfileId: String?,
)
