/*
 * Request body keyed by device ID that reuses TransactionSearchRequest's paging fields, with a
 * fixed page size of 25, no hash and a constant client name.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class DeviceInfoRequest(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("type") val type: String?,
    @SerializedName("user_role") val userRole: String?,
    page: String?,
    requestTime: String,
) : TransactionSearchRequest(page = page, pagination = "25", requestTime = requestTime, hash = null) {
    @SerializedName("client_name")
    val clientName: String = "PWAPP"
}
