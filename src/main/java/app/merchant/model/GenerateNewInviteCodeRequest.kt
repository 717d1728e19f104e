/*
 * Request body that sends cashierId under the "user_id" key with the current PIN; _method defaults
 * to "PUT" in the JSON.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class GenerateNewInviteCodeRequest(

    @SerializedName("user_id")
    val cashierId: String,

    @SerializedName("_method")
    val _method: String = "PUT",

    @SerializedName("current_pin")
    val pin: String,

    @SerializedName("request_time")
    val timestamp: String?,

    @SerializedName("hash")
    var hash: String? = null,
)
