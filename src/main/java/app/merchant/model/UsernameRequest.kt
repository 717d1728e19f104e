package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * hash defaults to null and can be set after construction.
 */
data class UsernameRequest(
    @SerializedName("username") val username: String,
    @SerializedName("hash") var hash: String? = null,
    @SerializedName("request_time") val timestamp: String?
)
