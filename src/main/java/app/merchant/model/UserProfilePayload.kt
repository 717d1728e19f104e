/*
 * Gson model of a user profile: name, contact details, app and OS versions, app ID, and the
 * current business, outlet, role and language.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * Business, outlet, role and language fields are declared non-null, but Gson sets fields
 * reflectively, so a key missing from the JSON can still leave them null at runtime.
 */
data class UserProfilePayload(
    @SerializedName("id") var id: String?,
    @SerializedName("first_name") var firstName: String?,
    @SerializedName("last_name") var lastName: String?,
    @SerializedName("full_name") var fullName: String?,
    @SerializedName("email") var email: String?,
    @SerializedName("phone") var phone: String?,
    @SerializedName("middle_name") var middleName: String?,
    @SerializedName("app_version") var appVersion: String?,
    @SerializedName("os_version") var osVersion: String?,
    @SerializedName("business_id") var businessId: String,
    @SerializedName("app_id") var appId: String?,
    @SerializedName("business_name") var businessName: String,
    @SerializedName("outlet_id") var outletId: String,
    @SerializedName("outlet_name") var outletName: String,
    @SerializedName("role") var role: String,
    @SerializedName("lang") var language: String,
)
