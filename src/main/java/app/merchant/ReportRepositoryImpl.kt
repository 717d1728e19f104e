/*
 * Serves business profiles, outlets, staff, roles, checkout, transaction checks, service details
 * and referrals through PosApi, and implements StatementApi and NotificationApi. It extends
 * BaseRepository<MiniApp> and passes it the same service, preferences and encryptor. Most calls
 * build a request with the current time and sign the stored name and that time, plus any IDs
 * given. Paged mini-service lists go through the inherited loadPage, while buildSignParams and
 * request override base members.
 */
package app.merchant

import app.api.PosApi
import app.api2.NotificationApi
import app.api2.StatementApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.BusinessProfileValteLioResponse
import app.merchant.model.BusinessProfilesValteLioResponse
import app.merchant.model.CashiersValteLioRequest
import app.merchant.model.CashiersValteLioResponse
import app.merchant.model.CheckOutValteLioResponse
import app.merchant.model.CheckTransactionValteLioRequest
import app.merchant.model.CheckTransactionValteLioResponse
import app.merchant.model.CheckOutValteLioRequest
import app.merchant.model.MiniApp
import app.merchant.model.MiniAppDetailResponse
import app.merchant.model.MyReferral
import app.merchant.model.MyReferralsRequest
import app.merchant.model.ValteLioDetailsRequest
import app.merchant.model.OutletsValteLioRequest
import app.merchant.model.OutletsValteLioResponse
import app.merchant.model.PaginatedResponse
import app.merchant.model.RolesValteLioResponse
import app.merchant.model.SignedRequest
import app.merchant.model.TransactionSearchRequest
import app.merchant.model.UserProfileValteLioResponse
import app.preferences.ContentView
import app.util.BundleUtils
import io.reactivex.Single

/**
 * Provides mini service data access for business profiles, outlets, staff and transactions.
 */
class ReportRepositoryImpl(
    service: PosApi,
    private val preference3: ContentView,
    private val cryptUtil3: HmacPasswordEncryptor
) : BaseRepository<MiniApp>(service, preference3, cryptUtil3), StatementApi, NotificationApi {

    /**
     * Keeps the constructor's service for this class's own calls. The same instance also goes to
     * BaseRepository.
     */
    private val service: PosApi = service

    /**
     * observeTerms, observeOptions, observeRecent and observeTypes all send a bare SignedRequest
     * whose hash covers only the stored name and the request time.
     */
    override fun observeTerms(): Single<BusinessProfilesValteLioResponse> {
        val requestTime = BundleUtils.currentTime()
        val request = SignedRequest(requestTime)
        request.hash = cryptUtil3.sign(
            preference3.name,
            request.requestTime
        )
        return service.getAllBusinesses(request)
    }

    override fun buildSignParams(
        businessProfileId: String?,
        name: String?,
        token: String,
        currentTime: String,
        size: String?,
        sortBy: String?,
        direction: String?,
        filters: String?,
        ids: String?


    ): Array<String?> {
        // Returns the nine values as a positional array in parameter order, nulls included.
        // Reordering the parameters changes every position in the result.
        return arrayOf(
            businessProfileId,
            name,
            token,
            currentTime,
            size,
            sortBy,
            direction,
            filters,
            ids,

            )
    }

    override fun observeOptions(): Single<UserProfileValteLioResponse> {
        val requestTime = BundleUtils.currentTime()
        val request = SignedRequest(requestTime)
        request.hash = cryptUtil3.sign(
            preference3.name,
            request.requestTime
        )

        return service.getValteLioProfile(request)
    }

    /**
     * Forwards the search request unchanged. No time or hash is added here, so whatever it carries
     * comes from the caller.
     */
    override fun request(searchRequest: TransactionSearchRequest): Single<PaginatedResponse<MiniApp>> =
        service.getMiniServices(searchRequest)

    override fun loadStatement(tranId: String?): Single<CheckTransactionValteLioResponse> {
        val requestTime = BundleUtils.currentTime()
        val request = CheckTransactionValteLioRequest(tranId, requestTime)
        // Signed over the stored name, the request time and the transaction ID, which may be null.
        request.setHash(cryptUtil3.sign(preference3.name, request.requestTime, tranId))

        return service.checkTransaction(request)
    }

    override fun observeBalance(page: Int): Single<PaginatedResponse<MiniApp>> {

        // Only page varies. The empty string, 25 and the nulls are fixed arguments to the
        // inherited loadPage.
        return loadPage("", null, null, null, page, 25, null)
    }

    override fun observeRecent(): Single<BusinessProfileValteLioResponse> {
        val requestTime = BundleUtils.currentTime()
        val request = SignedRequest(requestTime)
        request.hash = cryptUtil3.sign(
            preference3.name,
            request.requestTime
        )
        return service.getDefaultBusiness(request)
    }

    override fun loadStatementRange(
        country: String?,
        phone: String?,
        orderBy: String?
    ): Single<CheckOutValteLioResponse> {
        val requestTime = BundleUtils.currentTime()
        // A null orderBy is sent as an empty string but signed as null. phone and country go
        // unchanged to both.
        val request = CheckOutValteLioRequest(orderBy.orEmpty(), phone, country, requestTime)
        request.hash = cryptUtil3.sign(
            preference3.name,
            request.timestamp,
            country,
            phone,
            orderBy
        )
        return service.checkoutPayment(request)
    }

    override fun loadAlerts(businessProfileId: String?): Single<OutletsValteLioResponse> {
        val requestTime = BundleUtils.currentTime()
        val request = OutletsValteLioRequest(businessProfileId, requestTime)
        // businessProfileId comes first in the hash, before the stored name and the time.
        request.hash = cryptUtil3.sign(businessProfileId, preference3.name, request.requestTime)
        return service.getBusinessOutlets(request)
    }

    override fun observeTypes(): Single<RolesValteLioResponse> {
        val requestTime = BundleUtils.currentTime()
        val request = SignedRequest(requestTime)
        request.hash = cryptUtil3.sign(
            preference3.name,
            request.requestTime
        )
        return service.getUserRoles(request)
    }

    override fun loadCategory(businessProfileId: String?): Single<CashiersValteLioResponse> {
        val requestTime = BundleUtils.currentTime()
        // A null businessProfileId becomes an empty string in the request but is signed as null.
        val request = CashiersValteLioRequest(businessProfileId.orEmpty(), requestTime)
        request.hash = cryptUtil3.sign(businessProfileId, preference3.name, request.timestamp)
        return service.getStaffs(request)
    }

    override fun loadRelated(tranId: String?): Single<MiniAppDetailResponse> {
        val requestTime = BundleUtils.currentTime()
        // A null tranId is sent as an empty string but signed as null.
        val request = ValteLioDetailsRequest(tranId.orEmpty(), requestTime)
        request.hash = cryptUtil3.sign(preference3.name, request.timestamp, tranId)
        return service.getServiceDetail(request)
    }

    /** One page of the user's referrals, 25 to a page. */
    override fun observePage(page: Int): Single<PaginatedResponse<MyReferral>> {
        val request = MyReferralsRequest(page.toString(), BundleUtils.currentTime())
        // The page goes as text. pagination is signed with the request's own value, which is not
        // set here.
        request.hash = cryptUtil3.sign(preference3.name, request.requestTime, request.page, request.pagination)
        return service.getMyReferrals(request)
    }
}
