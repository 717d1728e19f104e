/*
 * Implements the three forgotten-credential calls against PosApi. Each builds a request stamped
 * with BundleUtils.currentTime, signs the relevant fields with cryptUtil and sends it. The first
 * two hand the returned token to SaveTokenLambda, and the last maps the profile through
 * ProfileSaveHandler.
 */
package app.merchant

import app.api.PosApi
import app.api2.CheckoutApi
import app.api2.SettingsApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.ForgotUsernameAndPasswordSendOtpRequest
import app.merchant.model.OtpCodeRequest
import app.merchant.model.ProfileResponse
import app.merchant.model.ResetPasswordRequest
import app.merchant.model.TokenResponse
import app.preferences.ContentView
import app.util.BundleUtils
import io.reactivex.Single

/**
 * Forgotten username or password: request a code for the account and phone, verify it, then set
 * the new username and password with the PIN. Each token the server returns is stored and signs
 * the next step.
 */
class AccountRemoteRepository(
    private val service: PosApi,
    val preference: ContentView,
    private val cryptUtil: HmacPasswordEncryptor,
    val notificationRepository: SettingsApi
) : CheckoutApi {

    override fun updateCheckout(merchantId: String?, telephone: String?): Single<TokenResponse> {
        // A null merchant id or phone is sent as an empty string, but the hash below signs the
        // original values.
        val request = ForgotUsernameAndPasswordSendOtpRequest(
            merchantId.orEmpty(), telephone.orEmpty(), timestamp = BundleUtils.currentTime()
        )
        request.hash = cryptUtil.sign(merchantId, request.timestamp, telephone)
        // The token is saved only on success, before the subscriber sees it.
        return service.forgotUsernamePassword(request).doOnSuccess { SaveTokenLambda(this)(it) }
    }

    /** Verifies the code sent by updateCheckout. */
    override fun loadCheckout(url: String?): Single<TokenResponse> {
        val request = OtpCodeRequest(url.orEmpty(), BundleUtils.currentTime())
        // Signed with preference.name and the time as well as the code.
        request.setHash(cryptUtil.sign(preference.name, request.timestamp, url))
        return service.verifyForgotPasswordOtp(request).doOnSuccess { SaveTokenLambda(this)(it) }
    }

    /** New username, new password and its confirmation, then the current PIN. */
    override fun createCheckout(
        requestBody: String?,
        checkoutId: String?,
        password: String?,
        phone: String?
    ): Single<ProfileResponse> {
        // One time value serves both password encryptions and the request timestamp, so all three
        // carry the same time.
        val requestTime = BundleUtils.currentTime()
        val request = ResetPasswordRequest(
            preference.name,
            cryptUtil.encryptPassword(checkoutId.orEmpty(), requestTime),
            cryptUtil.encryptPassword(password.orEmpty(), requestTime),
            requestTime,
            username = requestBody,
            pin = cryptUtil.encrypt(phone.orEmpty())
        )
        // The hash covers the encrypted password and PIN, so it can only be computed after the
        // request is built.
        request.hash = cryptUtil.sign(
            request.token, request.timestamp, requestBody, request.password, request.pin
        )
        // checkoutId also goes to ProfileSaveHandler, with null turned into an empty string.
        return service.resetForgotPassword(request).map { ProfileSaveHandler(this, checkoutId.orEmpty())(it) }
    }
}
