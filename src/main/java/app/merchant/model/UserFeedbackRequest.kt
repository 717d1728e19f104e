/*
 * Request body for user feedback, carrying a comment, device model, OS version, and an optional
 * app id, full name and phone number.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * appVersion is sent under "payway_mobile_version" and uses a fixed default string unless the
 * caller passes another value; hash defaults to null.
 */
data class UserFeedbackRequest(
    @SerializedName("feedback")
    val comment: String,

    @SerializedName("device_model")
    val deviceModel: String,

    @SerializedName("payway_mobile_version")
    val appVersion: String = "v1.1.0.227",

    @SerializedName("os_version")
    val osVersion: String,

    @SerializedName("app_id")
    val appId: Long?,

    @SerializedName("full_name")
    val fullName: String?,

    @SerializedName("phone_number")
    val phoneNumber: String?,

    @SerializedName("request_time")
    val timestamp: String?,

    @SerializedName("hash")
    var hash: String? = null,
    )
