/*
 * Carries a username change: the new username twice, the current password and a request time.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class ChangeUsernameRequest(
    @SerializedName("username") val username: String,
    @SerializedName("confirm_username") val confirmUsername: String,
    @SerializedName("current_password") val password: String,
    @SerializedName("hash") var hash: String? = null,
    @SerializedName("request_time") val timestamp: String?
)
