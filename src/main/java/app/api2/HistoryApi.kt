package app.api2

import app.merchant.model.CashierResponse
import app.merchant.model.LinkedCashierOutletResponse
import app.merchant.model.PaginatedResponse
import app.merchant.model.User

/**
 * Binds T to User, so the inherited listAscending returns User pages.
 */
interface HistoryApi : PagedApi<User> {
    /**
     * Redeclares loadPage with the same shape; listAscending still routes through this override.
     */
    override fun loadPage(
        query: String?,
        from: String?,
        sortBy: String?,
        order: String?,
        page: Int?,
        size: Int?,
        cursor: String?
    ): ek.p_2<PaginatedResponse<User?>?>?

    fun loadBatch(
        count: Int,
        query: String?,
        appsId: String?
    ): ek.b_2?

    fun loadFilter(
        url: String?, id: String?
    ): ek.b_2?
    fun loadDetail(url: String?, id: String?): pk.g_2?
    fun observeHistory(terms: String?, lang: String?): ek.p_2<CashierResponse?>?
    fun loadPageRange(
        page: String?,
        min: Int?,
        max: Int?
    ): ek.p_2<*>?
    fun loadSummary(
        url: String?, id: String?
    ): ek.b_2?
    fun submitHistoryQuery(
        body: String?,
        remarkId: String?,
        outletId: String?,
        cashierId: String?,
        startDate: String?,
        endDate: String?,
        currency: String?,
        status: String?,
        lang: String?
    ): pk.g_2?
    fun loadPageFor(
        startDate: String?,
        endDate: String?,
        outletId: String?,
        cashierId: String?,
        currency: String?,
        status: String?,
        page: Int,
        lang: String?
    ): ek.p_2<CashierResponse?>?
    fun loadPreview(url: String?, id: String?): pk.o_2?
    fun observeFilters(
        accountId: String?,
        outletId: String?, currency: String?
    ): ek.p_2<LinkedCashierOutletResponse?>?
}
