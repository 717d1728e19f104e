/*
 * Sends each registration step as a signed request to the API service. On success, fetchPage
 * writes the returned token with setUserId, and the other steps hand the answer to a handler
 * object built around this repository. fetchAll, fetchItem and fetchFiltered sign with
 * preference.name, so their signatures depend on what earlier steps stored, and the calls must
 * follow in order. fetchPage and fetchPair sign no stored state, so either can start a flow from
 * nothing.
 */
package app.merchant

import app.api.PosApi
import app.api2.PaymentApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.ActivationWithAccountRequest
import app.merchant.model.ActivationWithAccountResponse
import app.merchant.model.CorporateMerchantInfo
import app.merchant.model.OtpCodeRequest
import app.merchant.model.OtpCodeResponse
import app.merchant.model.SignedRequest
import app.merchant.model.SuccessResponse
import app.merchant.model.VerifyAddBusinessResponse
import app.merchant.model.VerifyLinkedBankAccountRequest
import app.preferences.ContentView
import app.util.BundleUtils
import io.reactivex.Single

/**
 * Merchant registration: activation with an account number and phone, its SMS code, linking an
 * account by token and the corporate contact form. Each step's token replaces the stored one, so
 * the next request is signed with it (preference.name).
 */
class SessionRepository(
    private val service: PosApi,
    val preference: ContentView,
    private val cryptUtil: HmacPasswordEncryptor
) : PaymentApi {

    /** Sends the activation code again. */
    override fun fetchAll(): Single<OtpCodeResponse> {
        val request = SignedRequest(BundleUtils.currentTime())
        request.hash = cryptUtil.sign(preference.name, request.requestTime)
        // The handler runs inside doOnSuccess, so an error answer never reaches it and stored
        // state stays unchanged.
        return service.resendMerchantOtp(request).doOnSuccess { UserIdSaver(this)(it) }
    }

    /** Links the account behind the token that the banking app handed over. */
    override fun fetchPage(page: String?): Single<VerifyAddBusinessResponse> {
        val requestTime = BundleUtils.currentTime()
        val request = VerifyLinkedBankAccountRequest(page.orEmpty(), requestTime)
        request.setHash(cryptUtil.sign(page, requestTime))
        // A missing token is stored as an empty string rather than skipped.
        return service.registerAbaMobile(request)
            .doOnSuccess { preference.setUserId(it.token.orEmpty()) }
    }

    /** Submits the corporate merchant's full name, phone and email. */
    override fun fetchFiltered(id: String?, type: String?, value: String?): Single<SuccessResponse> {
        val request = CorporateMerchantInfo(id.orEmpty(), type.orEmpty(), value, requestTime = BundleUtils.currentTime())
        // value may be null and is passed through unchanged to both the request and the signature.
        request.hash = cryptUtil.sign(id, type, value, request.requestTime, preference.name)
        return service.submitContactInfo(request)
    }

    /** Verifies the activation code. */
    override fun fetchItem(id: String?): Single<OtpCodeResponse> {
        val request = OtpCodeRequest(id.orEmpty(), BundleUtils.currentTime())
        // Signing order is session name, time, then the code.
        request.setHash(cryptUtil.sign(preference.name, request.timestamp, id))
        return service.verifyMerchantOtp(request).doOnSuccess { UserIdWriter(this)(it) }
    }

    /** Starts activation with the account number and the phone number. */
    override fun fetchPair(from: String?, to: String?): Single<ActivationWithAccountResponse> {
        val request = ActivationWithAccountRequest(from.orEmpty(), to, BundleUtils.currentTime())
        // The phone number (to) is signed after the time and may be null.
        request.setHash(cryptUtil.sign(from, request.requestTime, to))
        return service.registerAbaAccount(request).doOnSuccess { StatusResultConsumer(this)(it) }
    }
}
