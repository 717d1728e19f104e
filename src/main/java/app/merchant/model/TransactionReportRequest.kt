package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * Sort column, descending order, the 25-row page size and the tip flag are fixed; callers choose
 * only keyword, filters, outlets and page.
 */
class TransactionReportRequest(
        businessProfileId: String?,
        keyword: String? = null,
        @field:SerializedName("filters") val filters: String? = null,
        @field:SerializedName("outlet_ids") val outletIds: String? = null,
        page: String? = null,
        requestTime: String,
) : TransactionSearchRequest(
        businessProfileId = businessProfileId,
        keyword = keyword,
        orderBy = "operation_crdate",
        orderType = "desc",
        page = page,
        pagination = "25",
        requestTime = requestTime,
        hash = "",
) {
    @SerializedName("show_abapay_tip")
    val showAbapayTip: String = "1"
}
