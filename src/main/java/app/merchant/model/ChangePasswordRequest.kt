/*
 * Serializes a password change with current, new and confirmation values; hash and request_time
 * are nullable vars, so they can be set after construction.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("current_password")
    val currentPassword: String,
    @SerializedName("password")
    val newPassword: String,
    @SerializedName("confirm_password")
    val confirmNewPassword: String,
    @SerializedName("hash")
    var hash: String? = null,
    @SerializedName("request_time")
    var timestamp: String?,)
