/*
 * Request body that registers a push notification token; userId is sent as device_id and client
 * name defaults to PWAPP.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class SavePushNotificationTokenRequest(
        @SerializedName("device_id")
        val userId: String,
        @SerializedName("client_name")
        val clientName: String = "PWAPP",
        @SerializedName("token")
        val token: String,
        @SerializedName("hash")
        val hash: String
)
