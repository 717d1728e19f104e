/*
 * Builds signed outlet requests for the business screens and passes them to the API service. The
 * listing itself is supplied to BaseRepository through request and client. Each method reads the
 * clock once, encrypts any PIN, and signs the field values in a fixed order, most ending with the
 * stored session name, before sending. The two option toggles share editOptions, each passing its
 * flag as "1" or "0" and the other field as null. Only clearDraft and observeUserInfo change
 * stored state; the rest only read the session name.
 */
package app.merchant

import app.api.PosApi
import app.api2.TransferApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.CompletedResponse
import app.merchant.model.CreateOutletResponse
import app.merchant.model.DeleteOutletRequest
import app.merchant.model.ItemsResponse
import app.merchant.model.LinkTelegramRequest
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.NetSalesResponse
import app.merchant.model.Outlet
import app.merchant.model.Outlet2
import app.merchant.model.OutletDetailRequest
import app.merchant.model.OutletDetailResponse
import app.merchant.model.OutletNetSalesRequest
import app.merchant.model.OutletRequest
import app.merchant.model.OutletStatusRequest
import app.merchant.model.PaginatedResponse
import app.merchant.model.RemoveTelegramGroupRequest
import app.merchant.model.SetPrimaryOrNotifyOwnerRequest
import app.merchant.model.SignedRequest
import app.merchant.model.SuccessResponse
import app.merchant.model.TelegramBotResponse
import app.merchant.model.TransactionSearchRequest
import app.merchant.model.UploadOutletBannerResponse
import app.merchant.model.UserOutletsRequest
import app.merchant.model.VerifyTelegramGroupIdRequest
import app.preferences.ContentView
import app.upload.request.buildImagePart
import app.upload.request.toTextRequestBody
import app.util.BundleUtils
import app.util.Optional
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Outlets of a business: lists and search, create, edit, banner, status, options, delete, the
 * Telegram group and the net-sales widget figure. PINs are sent encrypted; every request is signed
 * with its fields, the request time and the session token.
 */
class ProfileRepositoryImpl(
    val service: PosApi,
    val preference2: ContentView,
    private val cryptUtil: HmacPasswordEncryptor
) : BaseRepository<Outlet2>(service, preference2, cryptUtil), TransferApi {

    /**
     * Read from stored state on every access, so it reflects the latest setState, including the
     * one in observeUserInfo.
     */
    override val client: MerchantProfileResponse?
        get() = preference2.state

    /**
     * Supplies pages to BaseRepository: the search request goes to getOutlets unchanged, so paging
     * and filters are whatever the caller put in it.
     */
    override fun request(searchRequest: TransactionSearchRequest): Single<PaginatedResponse<Outlet2>> =
        service.getOutlets(searchRequest)

    /** The outlet list was opened from a notification: its badge is cleared. */
    override fun clearDraft() {
        preference2.reset()
    }

    /** Notify-owner option (cashinRequest) of outlet cashoutRequest, confirmed with the PIN. */
    override fun updateDraft(cashoutRequest: String?, cashinRequest: String?, enabled: Boolean): Single<OutletDetailResponse> =
        editOptions(cashoutRequest, null, if (enabled) "1" else "0", cashinRequest)

    /** Active status currency of outlet accountId, confirmed with the PIN adminId. */
    override fun archiveDraft(accountId: String?, currency: String?, adminId: String?): Single<SuccessResponse> {
        // The PIN is encrypted before it enters the request, and the signature reads request.pin,
        // so the encrypted form is what gets signed.
        val request = OutletStatusRequest(
            accountId.orEmpty(), currency.orEmpty(), cryptUtil.encrypt(adminId.orEmpty()),
            timestamp = BundleUtils.currentTime()
        )
        // request.timestamp is reused rather than reading the clock again, so the signed time is
        // the sent time.
        request.hash = cryptUtil.sign(accountId, currency, request.pin, request.timestamp, preference2.name)
        return service.setOutletActiveStatus(request)
    }

    /** Details of outlet currency. */
    override fun loadDraftMeta(currency: String?, id: String?): Single<OutletDetailResponse> {
        // One clock read feeds both the signature and the request, so the signed and sent times
        // always match.
        val requestTime = BundleUtils.currentTime()
        // Arguments are positional: signature first, then time, then the outlet id.
        val request = OutletDetailRequest(
            cryptUtil.sign(currency, requestTime, preference2.name), requestTime, currency.orEmpty()
        )
        return service.getOutletDetail(request)
    }

    /** Businesses with their outlets, for choosing an outlet. */
    override fun createDraft(): Single<PaginatedResponse<BusinessProfileResponse>> {
        val request = SignedRequest(BundleUtils.currentTime())
        // The request carries no other field, so only the time and the session name are signed.
        request.hash = cryptUtil.sign(request.requestTime, preference2.name)
        return service.getOutletsWithBusiness(request)
    }

    /** Edits outlet userId: name, address, city, position and PIN. */
    override fun updateDraftLimits(
        userId: String?,
        desc: String?,
        status: String?,
        lang: String?,
        latitude: Double?,
        longitude: Double?,
        note: String?
    ): Single<OutletDetailResponse> {
        // Coordinates become text through toString, so 11.55 is sent as "11.55". A missing
        // position stays null and the city is sent as given, while id, name and address become
        // empty strings.
        val request = OutletRequest(
            outletId = userId.orEmpty(),
            outletName = desc.orEmpty(),
            outletAddress = status.orEmpty(),
            outletLatitude = latitude?.toString(),
            outletLongitude = longitude?.toString(),
            outletCity = lang,
            currentPin = cryptUtil.encrypt(note.orEmpty()),
            hash = null,
            requestTime = BundleUtils.currentTime()
        )
        // This order is what gets signed, with the city before the coordinates and the PIN after
        // them. Reordering the values changes the hash.
        request.hash = cryptUtil.sign(
            request.outletId, request.outletName, request.outletAddress, request.outletCity,
            request.outletLatitude, request.outletLongitude, request.currentPin, request.requestTime,
            preference2.name
        )
        return service.editOutlet(request)
    }

    /** Links Telegram group ssoToken to outlet id, confirmed with the PIN currency. */
    override fun observeRecipients(id: String?, ssoToken: String?, currency: String?): Single<CompletedResponse> {
        // Positional arguments: outlet id, group id, time, encrypted PIN, and a null hash that is
        // filled in next.
        val request = LinkTelegramRequest(
            id.orEmpty(), ssoToken.orEmpty(), BundleUtils.currentTime(), cryptUtil.encrypt(currency.orEmpty()), null
        )
        request.hash = cryptUtil.sign(
            request.outletId, request.telegramGroupId, request.currentPin, request.requestTime, preference2.name
        )
        return service.saveTelegram(request)
    }

    /**
     * Creates an outlet: position, business, name, address, city, active status, banner path and
     * PIN. The banner is read and scaled off the caller's thread.
     */
    override fun saveDraftAmount(
        latitude: Double?,
        longitude: Double?,
        desc: String?,
        status: String?,
        behavior: String?,
        lang: String?,
        category: String?,
        cashinRequest: String?,
        id: String?
    ): Single<CreateOutletResponse> {
        // Time, PIN and signature are computed when the method is called, not when the Single is
        // subscribed. A late subscription therefore sends the earlier time.
        val requestTime = BundleUtils.currentTime()
        val pin = cryptUtil.encrypt(id.orEmpty())
        // The signature covers the five text fields, the coordinates as text, the PIN, the time
        // and the session name; the banner path is not part of it.
        val hash = cryptUtil.sign(
            desc, status, behavior, lang, category, latitude?.toString(), longitude?.toString(), pin,
            requestTime, preference2.name
        )
        // lang and the coordinates are passed as text request bodies, and a missing coordinate
        // becomes an empty body. The other fields are passed as plain strings.
        val create = PaymentRequestLambda(
            this,
            desc.orEmpty(),
            status.orEmpty(),
            behavior.orEmpty(),
            toTextRequestBody(lang.orEmpty()),
            category.orEmpty(),
            hash,
            requestTime,
            pin,
            toTextRequestBody(latitude?.toString().orEmpty()),
            toTextRequestBody(longitude?.toString().orEmpty())
        )
        // The image part is built inside fromCallable, so the file work runs on whichever
        // scheduler subscribes. Wrapping the part in Optional lets a missing banner pass through,
        // because a Single cannot carry null.
        return Single.fromCallable { Optional(buildImagePart(cashinRequest, "photo", null)) }
            .flatMap { create(it) }
    }

    /** Checks that the bot can post to Telegram group statement. */
    override fun observeLimits(statement: String?): Single<TelegramBotResponse> {
        // The null third argument is the hash, which is set on the next line.
        val request = VerifyTelegramGroupIdRequest(statement.orEmpty(), BundleUtils.currentTime(), null)
        request.hash = cryptUtil.sign(request.telegramGroupId, request.requestTime, preference2.name)
        return service.testTelegram(request)
    }

    /**
     * Net sales over period id of the outlet amount, or of the whole business action when no
     * outlet is given (type 2 for an outlet, 1 for a business).
     */
    override fun observeStatus(id: Int, action: String?, amount: String?): Single<NetSalesResponse> {
        // observeStatus(7, "B1", null) gives type 1 with target "B1". observeStatus(7, "B1", "O5")
        // gives type 2 with target "O5", and action is ignored.
        val type = if (amount.isNullOrEmpty()) 1 else 2
        val target = if (amount.isNullOrEmpty()) action.orEmpty() else amount
        val request = OutletNetSalesRequest(type, target, id, BundleUtils.currentTime())
        // Numbers are signed as decimal text in the order type, target, period, time and session
        // name, e.g. "2", "O5", "7".
        request.hash = cryptUtil.sign(type.toString(), target, id.toString(), request.timestamp, preference2.name)
        return service.getNetSale(request)
    }

    /** Uploads the banner at path status for outlet amount. */
    override fun sendDraft(amount: String?, status: String?): Single<UploadOutletBannerResponse> {
        val requestTime = BundleUtils.currentTime()
        val staticVal = "upload-banner"
        // The signature covers the outlet id, the fixed action name, the time and the session
        // name, but not the image bytes.
        val hash = cryptUtil.sign(amount, staticVal, requestTime, preference2.name)
        // requireNotNull fails the Single with IllegalArgumentException when no image part can be
        // built, whereas saveDraftAmount lets a missing image through.
        return Single.fromCallable { requireNotNull(buildImagePart(status, "banner", null)) }
            .flatMap {
                // Every field travels as a text part of the multipart upload, next to the image
                // part.
                service.uploadOutletBanner(
                    toTextRequestBody(amount.orEmpty()),
                    toTextRequestBody(staticVal),
                    toTextRequestBody(requestTime),
                    toTextRequestBody(hash),
                    it
                )
            }
    }

    /** Unlinks the Telegram group of outlet id, confirmed with the PIN requestBody. */
    override fun loadRecipient(id: String?, requestBody: String?): Single<CompletedResponse> {
        val request = RemoveTelegramGroupRequest(
            id.orEmpty(), cryptUtil.encrypt(requestBody.orEmpty()), BundleUtils.currentTime(), null
        )
        // The encrypted PIN and the time are read back from the request, so the signed values are
        // the ones sent.
        request.hash = cryptUtil.sign(request.outletId, request.currentPin, request.timestamp, preference2.name)
        return service.removeTelegram(request)
    }

    /** Deletes outlet request, confirmed with the PIN token. */
    override fun observeDraft(request: String?, token: String?): Completable {
        val body = DeleteOutletRequest(
            request.orEmpty(), pin = cryptUtil.encrypt(token.orEmpty()), timestamp = BundleUtils.currentTime()
        )
        // body.pin and body.timestamp are read back, so the encrypted PIN and the time that are
        // signed match the body.
        body.hash = cryptUtil.sign(request, body.pin, body.timestamp, preference2.name)
        return service.deleteOutlet(body)
    }

    /** Primary-outlet option (cardNo) of outlet body, confirmed with the PIN cardId. */
    override fun observeSchedule(body: String?, cardId: String?, cardNo: Boolean): Single<OutletDetailResponse> =
        editOptions(body, if (cardNo) "1" else "0", null, cardId)

    /** Outlets of business status that can be picked; enabled asks for the active ones. */
    override fun setDraftFlag(status: String?, enabled: Boolean): Single<ItemsResponse<Outlet>> {
        // enabled becomes "1" or "0". The signature reads the fields back in the order business,
        // status, time, session name.
        val request = UserOutletsRequest(status.orEmpty(), if (enabled) "1" else "0", BundleUtils.currentTime())
        request.hash = cryptUtil.sign(request.businessId, request.status, request.timestamp, preference2.name)
        return service.listOutletsForSelected(request)
    }

    /**
     * Used by updateDraft and observeSchedule. observeSchedule("O1", pin, true) sends
     * defaultOutlet "1" with notifyOwner null, and both values are signed, null included.
     */
    private fun editOptions(outletId: String?, defaultOutlet: String?, notifyOwner: String?, pin: String?): Single<OutletDetailResponse> {
        val requestTime = BundleUtils.currentTime()
        val encryptedPin = cryptUtil.encrypt(pin.orEmpty())
        val request = SetPrimaryOrNotifyOwnerRequest(
            outletId.orEmpty(), defaultOutlet, notifyOwner, currentPin = encryptedPin, requestTime = requestTime
        )
        request.hash = cryptUtil.sign(outletId, defaultOutlet, notifyOwner, encryptedPin, requestTime, preference2.name)
        return service.editOutletOptionFields(request)
    }

    /** Reloads the signed-in account (v1/user/account-info) and keeps it as the current one. */
    override fun observeUserInfo(): Single<app.merchant.model.ProfileResponse> {
        // Unlike the other requests here, this one signs the session name first and the time
        // second.
        val request = SignedRequest(BundleUtils.currentTime())
        request.hash = cryptUtil.sign(preference2.name, request.requestTime)
        // The account is stored only on success and only when the answer carries one. A null
        // account leaves the stored state as it was.
        return service.getAccountInfo(request)
            .doOnSuccess { profile -> profile.account?.let { preference2.setState(it) } }
    }
}
