package app.merchant.model

import ki.b_2

/**
 * Sort column, descending order, the 25-row page size and the tip flag are fixed; callers choose
 * only keyword, filters, outlets and page.
 */
class TransactionReportRequest(
        businessProfileId: String?,
        keyword: String? = null,
        @field:b_2("filters") val filters: String? = null,
        @field:b_2("outlet_ids") val outletIds: String? = null,
        page: String? = null,
        requestTime: String,
) : TransactionSearchRequest(
        businessProfileId = businessProfileId,
        keyword = keyword,
        column = "operation_crdate",
        direction = "desc",
        page = page,
        limit = "25",
        requestTime = requestTime,
        hash = "",
) {
    @b_2("show_abapay_tip")
    val showAbapayTip: String = "1"
}
