/*
 * Turns the activation form into one UserCredentialRequest and sends it to the merchant or the
 * shared-code endpoint. On success, a SubmitLauncher built from this repository and the masked
 * password receives the answer. persistSession writes a profile through BundleUtils with that
 * mask. Both paths build the request through credentialRequest, so encryption and signing live in
 * one place.
 */
package app.merchant

import app.api.PosApi
import app.api2.ReceiptApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.ProfileResponse
import app.merchant.model.UserCredentialRequest
import app.preferences.ContentView
import app.text.maskCharacters
import app.util.BundleUtils
import io.reactivex.Single

/**
 * Finishes activation once the PIN is set: sends username, password and PIN (merchant path with an
 * optional referral code, or the shared-code path) and keeps the session the server returns.
 */
class SetupPinRepositoryImpl(
    private val service: PosApi,
    val preference: ContentView,
    private val cryptUtil: HmacPasswordEncryptor
) : ReceiptApi {

    /** Merchant activation: username, password, confirmation, PIN, PIN confirmation, referral code. */
    override fun saveReceipt(
        path: String?,
        number: String?,
        lang: String?,
        currency: String?,
        otp: String?,
        file: String?
    ): Single<ProfileResponse> =
        service.authenticateMerchant(credentialRequest(path, number, lang, currency, otp, file))
            .doOnSuccess { SubmitLauncher(this, number.orEmpty().maskCharacters(IntArray(0)))(it) }

    /** Shared-code activation: username, password, confirmation, PIN, PIN confirmation. */
    override fun shareReceipt(
        path: String?,
        number: String?,
        key: String?,
        otp: String?,
        file: String?
    ): Single<ProfileResponse> =
        service.authenticateUser(credentialRequest(path, number, key, otp, file, null))
            .doOnSuccess { SubmitLauncher(this, number.orEmpty().maskCharacters(IntArray(0)))(it) }

    /** Stores the new session; sessionKey is the masked password shown at the next sign-in. */
    fun persistSession(profile: ProfileResponse, sessionKey: String) {
        BundleUtils.storeProfile(profile, preference, sessionKey)
    }

    /**
     * On the shared-code path the referral slot is null; on the merchant path the last form value
     * is the referral code.
     */
    private fun credentialRequest(
        username: String?,
        password: String?,
        confirmPassword: String?,
        pin: String?,
        confirmPin: String?,
        referralCode: String?
    ): UserCredentialRequest {
        // One time value feeds both password encryptions and the signature, so all three agree.
        val requestTime = BundleUtils.currentTime()
        // A null confirmation stays null instead of being encrypted, while the PINs are encrypted
        // even when empty.
        val request = UserCredentialRequest(
            username.orEmpty(),
            cryptUtil.encryptPassword(password.orEmpty(), requestTime),
            confirmPassword?.let { cryptUtil.encryptPassword(it, requestTime) },
            cryptUtil.encrypt(pin.orEmpty()),
            cryptUtil.encrypt(confirmPin.orEmpty()),
            referralCode,
            requestTime
        )
        // Only the session name, time, username, encrypted password and encrypted PIN are signed;
        // the confirmations and the referral code are not.
        request.hash = cryptUtil.sign(
            preference.name, request.timestamp, request.username, request.password, request.pin
        )
        return request
    }
}
