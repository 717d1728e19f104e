package app.merchant.model

import ki.b_2

/**
 * Business, outlet, role and language fields are non-null. Personal and device fields may be null.
 */
data class UserProfilePayload(
    @b_2("id") var id: String?,
    @b_2("first_name") var firstName: String?,
    @b_2("last_name") var lastName: String?,
    @b_2("full_name") var fullName: String?,
    @b_2("email") var email: String?,
    @b_2("phone") var phone: String?,
    @b_2("middle_name") var middleName: String?,
    @b_2("app_version") var appVersion: String?,
    @b_2("os_version") var osVersion: String?,
    @b_2("business_id") var businessId: String,
    @b_2("app_id") var appId: String?,
    @b_2("business_name") var businessName: String,
    @b_2("outlet_id") var outletId: String,
    @b_2("outlet_name") var outletName: String,
    @b_2("role") var role: String,
    @b_2("lang") var language: String,
)
