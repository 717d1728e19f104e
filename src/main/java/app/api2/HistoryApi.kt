package app.api2

import app.merchant.model.CashierResponse
import app.merchant.model.LinkedCashierOutletResponse
import app.merchant.model.PaginatedResponse
import app.merchant.model.UploadPhotoResponse
import app.merchant.model.User
import io.reactivex.Completable
import io.reactivex.Single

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
    ): Single<PaginatedResponse<User>>

    fun loadBatch(
        count: Int,
        query: String?,
        appsId: String?
    ): Completable

    fun loadFilter(
        url: String?, id: String?
    ): Completable
    fun loadDetail(url: String?, id: String?): Single<CashierResponse>
    fun observeHistory(terms: String?, lang: String?): Single<CashierResponse>
    fun loadPageRange(
        page: String?,
        min: Int?,
        max: Int?
    ): Single<PaginatedResponse<User>>
    fun loadSummary(
        url: String?, id: String?
    ): Completable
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
    ): Single<*>
    fun loadPageFor(
        startDate: String?,
        endDate: String?,
        outletId: String?,
        cashierId: String?,
        currency: String?,
        status: String?,
        page: Int,
        lang: String?
    ): Single<CashierResponse>
    fun loadPreview(url: String?, id: String?): Single<UploadPhotoResponse>
    fun observeFilters(
        accountId: String?,
        outletId: String?, currency: String?
    ): Single<LinkedCashierOutletResponse>
}
