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
    ): Single<CashierResponse>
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

    /**
     * Creates a cashier (submitHistoryQuery): business, linked outlet ids, names, ID card, phone,
     * refund permission ("1"/"0"), photo path and PIN.
     */
    fun createCashier(
        businessId: String?,
        outletIds: String?,
        firstName: String?,
        lastName: String?,
        idCard: String?,
        phone: String?,
        allowRefund: String?,
        photoPath: String?,
        pin: String?
    ): Single<CashierResponse> =
        submitHistoryQuery(businessId, outletIds, firstName, lastName, idCard, phone, allowRefund, photoPath, pin)

    /**
     * Edits cashier [cashierId]: names, ID card, phone and refund permission ("1"/"0"), confirmed
     * with [pin] (loadPageFor). The edit request has no outlet field (links go through
     * observeFilters and loadSummary), so [outletIds] is not sent, and no active status is sent.
     */
    fun updateCashier(
        cashierId: String?,
        firstName: String?,
        lastName: String?,
        idCard: String?,
        phone: String?,
        outletIds: String?,
        allowRefund: String?,
        pin: String?
    ): Single<CashierResponse> =
        loadPageFor(cashierId, firstName, lastName, idCard, phone, null, if (allowRefund == "1") 1 else 0, pin)

    /** Removes cashier link [id] from its outlet, confirmed with [pin] (loadSummary). */
    fun updateCashier(id: String?, pin: String?): Completable = loadSummary(id, pin)
}
