package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * Sorted by operation date, newest first, unless the caller picks the sort; the 25-row page size
 * and the tip flag are fixed. Filters and outlets are set after construction.
 */
class TransactionReportRequest(
        businessProfileId: String?,
        keyword: String? = null,
        orderBy: String? = "operation_crdate",
        orderType: String? = "desc",
        page: String? = null,
        requestTime: String,
) : TransactionSearchRequest(
        businessProfileId = businessProfileId,
        keyword = keyword,
        orderBy = orderBy,
        orderType = orderType,
        page = page,
        pagination = "25",
        requestTime = requestTime,
        hash = "",
) {
    @field:SerializedName("filters")
    var filters: String? = null

    @field:SerializedName("outlet_ids")
    var outletIds: String? = null

    @SerializedName("show_abapay_tip")
    val showAbapayTip: String = "1"
}
