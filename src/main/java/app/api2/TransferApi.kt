package app.api2

import app.merchant.model.CompletedResponse
import app.merchant.model.CreateOutletResponse
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.NetSalesResponse
import app.merchant.model.Outlet2
import app.merchant.model.OutletDetailResponse
import app.merchant.model.SuccessResponse
import app.merchant.model.TelegramBotResponse
import app.merchant.model.UploadOutletBannerResponse
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Binds T to Outlet2, so page items are Outlet2.
 */
interface TransferApi : PagedApi<Outlet2> {
    /**
     * Its signature matches client in the other interfaces, so one implementation can satisfy
     * all.
     */
    val client: MerchantProfileResponse?
    fun clearDraft()
    fun updateDraft(
        cashoutRequest: String?,
        cashinRequest: String?,
        enabled: Boolean
    ): Single<*>
    fun archiveDraft(
        accountId: String?,
        currency: String?,
        adminId: String?
    ): Single<SuccessResponse>
    fun loadDraftMeta(currency: String?, id: String?): Single<OutletDetailResponse>
    fun createDraft(): Single<*>
    fun updateDraftLimits(
        userId: String?,
        desc: String?,
        status: String?,
        lang: String?,
        latitude: Double?,
        longitude: Double?,
        note: String?
    ): Single<*>
    fun observeRecipients(
        id: String?,
        ssoToken: String?,
        currency: String?
    ): Single<CompletedResponse>
    fun saveDraftAmount(
        latitude: Double?,
        longitude: Double?,
        desc: String?,
        status: String?,
        behavior: String?,
        lang: String?,
        category: String?,
        cashinRequest: String?,
        id: String?
    ): Single<CreateOutletResponse>
    fun observeLimits(statement: String?): Single<TelegramBotResponse>
    fun observeStatus(
        id: Int,
        action: String?,
        amount: String?
    ): Single<NetSalesResponse>
    fun sendDraft(
        amount: String?,
        status: String?
    ): Single<UploadOutletBannerResponse>
    fun loadRecipient(
        id: String?,
        requestBody: String?
    ): Single<CompletedResponse>
    fun observeDraft(
        request: String?,
        token: String?
    ): Completable
    fun observeSchedule(
        body: String?,
        cardId: String?,
        cardNo: Boolean
    ): Single<*>
    fun setDraftFlag(status: String?, enabled: Boolean): Single<*>

    /** Reloads the signed-in user's account info (v1/user/account-info) and keeps it. */
    fun observeUserInfo(): Single<*>

    /** Details of outlet [outletId] (loadDraftMeta); [merchantId] is not sent. */
    fun getOutletDetail(outletId: String?, merchantId: String?): Single<OutletDetailResponse> =
        loadDraftMeta(outletId, merchantId)

    /** Sets outlet [outletId]'s active status to [status], confirmed with [pin] (archiveDraft). */
    fun updateOutlet(outletId: String?, status: String?, pin: String?): Single<SuccessResponse> =
        archiveDraft(outletId, status, pin)

    /** The outlet list was opened from a notification (clearDraft clears its badge). */
    fun onOpenedFromNotification() = clearDraft()

    /**
     * Creates an outlet (saveDraftAmount): position, business, name, address, city, active status
     * ("1"/"0"), banner path and PIN.
     */
    fun createOutlet(
        latitude: Double?,
        longitude: Double?,
        businessId: String?,
        outletName: String?,
        outletAddress: String?,
        outletCity: String?,
        status: String?,
        bannerPath: String?,
        pin: String?
    ): Single<CreateOutletResponse> =
        saveDraftAmount(latitude, longitude, businessId, outletName, outletAddress, outletCity, status, bannerPath, pin)

    /** Unlinks the Telegram group of outlet [outletId], confirmed with [pin] (loadRecipient). */
    fun updateStatus(outletId: String?, pin: String?): Single<CompletedResponse> = loadRecipient(outletId, pin)

    /**
     * Edits outlet [outletId]: name, address, city and position, confirmed with [pin]
     * (updateDraftLimits).
     */
    fun editOutlet(
        outletId: String?,
        name: String?,
        address: String?,
        city: String?,
        latitude: Double?,
        longitude: Double?,
        pin: String?
    ): Single<OutletDetailResponse> =
        updateDraftLimits(outletId, name, address, city, latitude, longitude, pin).cast(OutletDetailResponse::class.java)

    /** Deletes outlet [outletId], confirmed with [pin] (observeDraft). */
    fun confirmWithPin(outletId: String?, pin: String?): Completable = observeDraft(outletId, pin)
}
