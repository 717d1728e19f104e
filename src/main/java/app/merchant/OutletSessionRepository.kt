/*
 * Handles HistoryApi's cashier calls and, through BaseRepository, the paged cashier list. Every
 * other method builds one PosApi request stamped with BundleUtils.currentTime, encrypts any PIN
 * before signing so the hash covers the encrypted value, ends the hash with preference.name, and
 * returns the service's Completable or Single directly. Multipart parts here are built when the
 * method is called, not on subscription.
 */
package app.merchant

import app.api.PosApi
import app.api2.HistoryApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.AddCashierToOutletRequest
import app.merchant.model.CashierDetailRequest
import app.merchant.model.CashierResponse
import app.merchant.model.CashierStatusRequest
import app.merchant.model.DeleteCashierRequest
import app.merchant.model.EditCashierRequest
import app.merchant.model.GenerateNewInviteCodeRequest
import app.merchant.model.LinkedCashierOutletResponse
import app.merchant.model.PaginatedResponse
import app.merchant.model.TransactionSearchRequest
import app.merchant.model.UploadPhotoResponse
import app.merchant.model.User
import app.merchant.model.UserListRequest
import app.merchant.model.UserOutletPinRequest
import app.preferences.ContentView
import app.upload.request.buildImagePart
import app.upload.request.toTextRequestBody
import app.util.BundleUtils
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Cashiers of a business: lists, details, create and edit, status, invite codes, photo and the
 * outlets they are linked to. PINs are sent encrypted; every request is signed with its fields,
 * the request time and the session token.
 */
class OutletSessionRepository(
    private val service: PosApi,
    val preference: ContentView,
    private val cryptUtil: HmacPasswordEncryptor
) : BaseRepository<User>(service, preference, cryptUtil), HistoryApi {

    /**
     * loadPage has already built and signed searchRequest; this only chooses the endpoint.
     */
    override fun request(searchRequest: TransactionSearchRequest): Single<PaginatedResponse<User>> =
        service.getUsers(searchRequest)

    /** Sets cashier query's active status to count, confirmed with the PIN appsId. */
    override fun loadBatch(count: Int, query: String?, appsId: String?): Completable {
        // The count is sent as an Int but signed as text, so 1 is signed as "1".
        val request = CashierStatusRequest(
            query.orEmpty(), count, pin = cryptUtil.encrypt(appsId.orEmpty()), timestamp = BundleUtils.currentTime()
        )
        // The hash takes the encrypted pin from the request, not the plain appsId.
        request.hash = cryptUtil.sign(query, count.toString(), request.pin, request.timestamp, preference.name)
        return service.setUserActiveStatus(request)
    }

    /** Deletes cashier url, confirmed with the PIN id. */
    override fun loadFilter(url: String?, id: String?): Completable {
        // The PIN is encrypted inside the constructor, and the hash reads it back, so the signed
        // and sent values are the same string.
        val request = DeleteCashierRequest(
            url.orEmpty(), pin = cryptUtil.encrypt(id.orEmpty()), timestamp = BundleUtils.currentTime()
        )
        request.hash = cryptUtil.sign(url, request.pin, request.timestamp, preference.name)
        return service.deleteUser(request)
    }

    /** A new invite code for cashier url, confirmed with the PIN id. */
    override fun loadDetail(url: String?, id: String?): Single<CashierResponse> {
        // The hash has the same shape as for deleting a cashier: the id, the encrypted PIN read
        // back from the request, the time and preference.name.
        val request = GenerateNewInviteCodeRequest(
            url.orEmpty(), pin = cryptUtil.encrypt(id.orEmpty()), timestamp = BundleUtils.currentTime()
        )
        request.hash = cryptUtil.sign(url, request.pin, request.timestamp, preference.name)
        return service.regenerateUserCode(request)
    }

    /** Details of cashier terms. */
    override fun observeHistory(terms: String?, lang: String?): Single<CashierResponse> {
        val requestTime = BundleUtils.currentTime()
        // The hash is computed inside the constructor call from the cashier id, the same time
        // string and preference.name.
        val request = CashierDetailRequest(
            terms.orEmpty(), cryptUtil.sign(terms, requestTime, preference.name), requestTime
        )
        return service.getUserDetail(request)
    }

    /** One page (size max) of the users of business page that can be picked for an outlet. */
    override fun loadPageRange(page: String?, min: Int?, max: Int?): Single<PaginatedResponse<User>> {
        // min and max go over as strings, so 1 and 20 become "1" and "20", and nulls stay null.
        val request = UserListRequest(page, min?.toString(), max?.toString(), BundleUtils.currentTime())
        // orderBy, orderType and userGroup are signed from the request although nothing here sets
        // them, so their values come from UserListRequest itself; the raw business id comes first.
        request.hash = cryptUtil.sign(
            page, request.page, request.pagination, request.orderBy, request.orderType,
            request.userGroup, request.requestTime, preference.name
        )
        return service.listUsersForSelected(request)
    }

    /** Removes the cashier's link url to an outlet, confirmed with the PIN id. */
    override fun loadSummary(url: String?, id: String?): Completable {
        // The link id passes unchanged, even when null; the PIN is encrypted and read back as
        // currentPin for the hash.
        val request = UserOutletPinRequest(url, cryptUtil.encrypt(id.orEmpty()), BundleUtils.currentTime())
        request.hash = cryptUtil.sign(url, request.currentPin, request.requestTime, preference.name)
        return service.removeUserOutlet(request)
    }

    /**
     * Creates a cashier: business, outlet, first and last name, ID card, phone, refund permission,
     * photo path and PIN.
     */
    override fun submitHistoryQuery(
        body: String?,
        remarkId: String?,
        outletId: String?,
        cashierId: String?,
        startDate: String?,
        endDate: String?,
        currency: String?,
        status: String?,
        lang: String?
    ): Single<CashierResponse> {
        val requestTime = BundleUtils.currentTime()
        // The PIN is encrypted first, so the hash covers the encrypted string that is also sent as
        // the last text part.
        val pin = cryptUtil.encrypt(lang.orEmpty())
        // The hash covers the seven text fields in argument order, then the PIN, the time and
        // preference.name; the photo is not signed.
        val hash = cryptUtil.sign(
            body, remarkId, outletId, cashierId, startDate, endDate, currency, pin, requestTime,
            preference.name
        )
        // buildImagePart runs as soon as this method is called, and whatever part it returns, null
        // included, is passed to createUser as it is.
        return service.createUser(
            toTextRequestBody(body.orEmpty()),
            toTextRequestBody(remarkId.orEmpty()),
            toTextRequestBody(outletId.orEmpty()),
            toTextRequestBody(cashierId.orEmpty()),
            toTextRequestBody(startDate.orEmpty()),
            toTextRequestBody(endDate.orEmpty()),
            toTextRequestBody(currency.orEmpty()),
            toTextRequestBody(requestTime),
            toTextRequestBody(hash),
            buildImagePart(status, "photo", null),
            toTextRequestBody(pin)
        )
    }

    /**
     * Edits a cashier: id, first and last name, ID card, phone, status, refund permission and PIN.
     */
    override fun loadPageFor(
        startDate: String?,
        endDate: String?,
        outletId: String?,
        cashierId: String?,
        currency: String?,
        status: String?,
        page: Int,
        lang: String?
    ): Single<CashierResponse> {
        // The arguments map by position onto the cashier fields named below, and the hash signs
        // them in the same order, with allowRefund taken from page as text, so 1 gives "1".
        val pin = cryptUtil.encrypt(lang.orEmpty())
        val requestTime = BundleUtils.currentTime()
        val request = EditCashierRequest(
            startDate.orEmpty(),
            firstName = endDate.orEmpty(),
            lastName = outletId.orEmpty(),
            nationalId = cashierId,
            phone = currency,
            allowRefund = page.toString(),
            status = status,
            pin = pin,
            timestamp = requestTime,
            hash = null
        )
        // nationalId and phone may stay null and are signed as given; status comes before the
        // encrypted PIN in both the body and the hash.
        request.hash = cryptUtil.sign(
            startDate, endDate, outletId, cashierId, currency, page.toString(), status, pin,
            requestTime, preference.name
        )
        return service.editUser(request)
    }

    /** Uploads the photo at path id for cashier url. */
    override fun loadPreview(url: String?, id: String?): Single<UploadPhotoResponse> {
        val requestTime = BundleUtils.currentTime()
        val staticVal = "upload-cashier-photo"
        // The fixed string is signed between the cashier id and the time, and it is sent as its
        // own text part.
        val hash = cryptUtil.sign(url, staticVal, requestTime, preference.name)
        // The photo part is built before any Single exists, so a null part makes requireNotNull
        // throw IllegalArgumentException to the caller of loadPreview, not through the Single.
        return service.uploadCashierPhoto(
            toTextRequestBody(url.orEmpty()),
            toTextRequestBody(staticVal),
            toTextRequestBody(requestTime),
            toTextRequestBody(hash),
            requireNotNull(buildImagePart(id, "photo", null))
        )
    }

    /** Links user outletId to outlet accountId, confirmed with the PIN currency. */
    override fun observeFilters(
        accountId: String?,
        outletId: String?,
        currency: String?
    ): Single<LinkedCashierOutletResponse> {
        // The hash signs the raw ids and reads the encrypted PIN and the time back from the
        // request.
        val request = AddCashierToOutletRequest(
            accountId.orEmpty(), outletId.orEmpty(), cryptUtil.encrypt(currency.orEmpty()), BundleUtils.currentTime()
        )
        request.hash = cryptUtil.sign(accountId, outletId, request.currentPin, request.requestTime, preference.name)
        return service.addUserOutlet(request)
    }
}
