package app.merchant.model

import ki.b_2

/**
 * Fixes the page size at "25" and passes a null hash upward.
 */
class DeviceInfoRequest(
    @b_2("device_id") val deviceId: String,
    @b_2("type") val type: String?,
    @b_2("user_role") val userRole: String?,
    page: String?,
    requestTime: String,
) : TransactionSearchRequest(page = page, pageSize = "25", requestTime = requestTime, hash = null) {
    @b_2("client_name")
    val clientName: String = "PWAPP"
}
