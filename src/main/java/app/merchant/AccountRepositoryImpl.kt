/*
 * Sends signed account requests (login, sign-out, PIN change, password change, username change and
 * username check) through PosApi, and keeps the local session in ContentView. Each request takes
 * its time from BundleUtils.currentTime(). Secrets are encrypted with HmacPasswordEncryptor, and a
 * hash from sign(...) is set over chosen fields. Responses that carry session data pass through
 * handler function objects before they reach the caller. Sign-out runs in a fixed order: the
 * remote logout first, then local clearing, then the Completable from
 * notificationRepository.getLogger().
 */
package app.merchant

import android.content.Context
import app.api.PosApi
import app.api2.SessionApi
import app.api2.SettingsApi
import app.crypto.HmacPasswordEncryptor
import app.crypto2.LegacyCipher
import app.merchant.model.ChangePasswordRequest
import app.merchant.model.ChangeUsernameRequest
import app.merchant.model.CompletedResponse
import app.merchant.model.ConfirmPinRequest
import app.merchant.model.LoginRequest
import app.merchant.model.ResetPinRequest
import app.merchant.model.SignedRequest
import app.merchant.model.SuccessResponse
import app.merchant.model.UsernameRequest
import app.preferences.ContentView
import app.util.BundleUtils
import app.util.Optional
import app.merchant.model.LastLoggedInUser
import app.merchant.model.ProfileResponse
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

/**
 * Coordinates account authentication and session management.
 */
class AccountRepositoryImpl(
    private val encryptUtil: HmacPasswordEncryptor,
    val preference: ContentView,
    private val service: PosApi,
    val notificationRepository: SettingsApi,
    private val context: Context
) : SessionApi {

    /**
     * Secret signed first in login requests.
     */
    private val secretKey: String by lazy(SecretKeyProvider)

    /** The last signed-in user, which a sign-out keeps; empty before the first sign-in. */
    override fun getStatus(): Single<Optional<LastLoggedInUser>> =
        Single.fromCallable { Optional(preference.getDetails()) }

    override fun getCache(): Completable {
        // The stored session is cleared and the cached business-profile image deleted; then the
        // device's push token is dropped.
        val asyncTask = Completable.fromAction {
            preference.pause()
            val file = File(context.cacheDir, "cache_business_profile.jpeg")
            // A missing file is not an error. The Boolean from delete() is ignored, so a failed
            // delete does not fail the Completable.
            if (file.exists()) {
                file.delete()
            }
        }
        // getLogger() is called as soon as getCache() is. andThen subscribes to its Completable
        // only after the local clearing has finished without error, so a failure there skips it.
        val next = this@AccountRepositoryImpl.notificationRepository.getLogger()
        return asyncTask.andThen(next)
    }

    /**
     * The sign-out hash covers only the stored name and the request time. Local clearing runs only
     * when logout succeeds, or fails with an error that SessionExpiredPredicate accepts. Any other
     * error ends the chain and the stored session stays.
     */
    override fun getBackup(): Completable {
        val requestTime = BundleUtils.currentTime()
        val request = SignedRequest(requestTime)
        val name = this@AccountRepositoryImpl.preference.name
        request.hash = encryptUtil.sign(name, request.requestTime)
        val unregister = this@AccountRepositoryImpl.service.logout(request)
        // One retry; a session that has already expired counts as signed out.
        val next = unregister.retry(1L).onErrorComplete { SessionExpiredPredicate(it) }
        // getCache() only builds the Completable here. Nothing is cleared until the returned chain
        // is subscribed.
        val loggingTask =
            getCache()
        return next.andThen(loggingTask)
    }

    /**
     * Null PINs become empty strings before encryption. The old and new PINs go through encrypt
     * without the time. The confirm PIN goes through encryptPassword with currentTime, which is
     * also sent in the request.
     */
    override fun loadSettings(
        oldPin: String?,
        newPin: String?,
        confirmPin: String?
    ): Single<SuccessResponse> {
        val currentTime = BundleUtils.currentTime()
        val encryptedOldPin = encryptUtil.encrypt(oldPin.orEmpty())
        val encryptedNewPin = encryptUtil.encrypt(newPin.orEmpty())
        val encryptedConfirmPin = encryptUtil.encryptPassword(confirmPin.orEmpty(), currentTime)
        val request = ResetPinRequest(
            encryptedOldPin,
            encryptedNewPin,
            encryptedConfirmPin,
            currentTime
        )
        // The signed values are the encrypted old PIN, the time, the stored name and the encrypted
        // confirm PIN. The encrypted new PIN is sent but is not among them.
        request.hash =
            encryptUtil.sign(
                encryptedOldPin,
                currentTime,
                this@AccountRepositoryImpl.preference.name,
                encryptedConfirmPin
            )
        return this@AccountRepositoryImpl.service.changePin(request)
    }

    /**
     * All three passwords are encrypted with the same requestTime, which is also the request's
     * timestamp, so the ciphertexts and the timestamp share one time value. A null old password
     * becomes an empty string.
     */
    override fun saveSettings(
        oldPassword: String?,
        newPassword: String,
        confirmNewPassword: String
    ): Single<ProfileResponse> {
        val requestTime = BundleUtils.currentTime()
        val encryptedOldPassword = encryptUtil.encryptPassword(oldPassword.orEmpty(), requestTime)
        val encryptedNewPassword = encryptUtil.encryptPassword(newPassword, requestTime)
        val encryptedConfirmPassword = encryptUtil.encryptPassword(confirmNewPassword, requestTime)
        val request = ChangePasswordRequest(
            encryptedOldPassword,
            encryptedNewPassword,
            encryptedConfirmPassword,
            timestamp = requestTime
        )
        // The signed values are the stored name, the timestamp, and the encrypted old and new
        // passwords. The confirm value is sent but not signed.
        request.hash =
            encryptUtil.sign(
                preference.name,
                request.timestamp,
                encryptedOldPassword,
                encryptedNewPassword
            )
        val single = service.changePassword(request)
        // ChangePasswordHandler receives the plain new password, not the encrypted one, and maps
        // each response.
        val handler =
            ChangePasswordHandler(
                this@AccountRepositoryImpl,
                newPassword
            )
        return single.map { handler(it) }
    }

    override fun setEnabled(enabled: Boolean) {
        preference.setLoading(enabled)
    }

    /**
     * Sends a username change. The confirm PIN, empty when null, is encrypted with the request
     * time. The hash covers the new username, the timestamp, the stored name and request.password.
     * confirmUsername is sent but not signed.
     */
    override fun createSession(username: String, confirmUsername: String, confirmPin: String?): Single<ProfileResponse> {
        val requestTime = BundleUtils.currentTime()
        val encryptedPin = encryptUtil.encryptPassword(confirmPin.orEmpty(), requestTime)
        val request = ChangeUsernameRequest(username, confirmUsername, encryptedPin, timestamp = requestTime)
        val name = this@AccountRepositoryImpl.preference.name
        request.hash =
            encryptUtil.sign(
                username,
                request.timestamp,
                name,
                request.password
            )
        val single = this@AccountRepositoryImpl.service.changeUsername(request)
        // ResponseHandler receives the raw confirmPin, which may be null.
        val handler =
            ResponseHandler(
                this@AccountRepositoryImpl,
                confirmPin
            )
        return single.map { handler(it) }
    }

    /**
     * Here the PIN goes through encrypt without the time. flatMap is used because
     * SaveResponseHandler returns a Single, so its own asynchronous work joins the chain and its
     * errors reach the subscriber.
     */
    override fun removeSession(pin: String?): Single<ProfileResponse> {
        val requestTime = BundleUtils.currentTime()
        val encryptedPin = encryptUtil.encrypt(pin.orEmpty())
        val request = ConfirmPinRequest(encryptedPin, requestTime)
        request.hash = encryptUtil.sign(
            this@AccountRepositoryImpl.preference.name,
            request.timestamp,
            encryptedPin
        )
        val single = this@AccountRepositoryImpl.service.checkTokenPin(request)
        val handler =
            SaveResponseHandler(this@AccountRepositoryImpl)
        return single.flatMap { handler(it) }
    }

    /**
     * Login. The hash must be computed first because LoginRequest takes it in its constructor. It
     * covers the decrypted secretKey, the time, the shop ID (empty when none is stored), the
     * username (possibly null) and the encrypted password. The first call triggers the lazy
     * decryption.
     */
    override fun requestToken(username: String?, password: String?): Single<ProfileResponse> {
        val requestTime = BundleUtils.currentTime()
        val encryptedPassword = encryptUtil.encryptPassword(password.orEmpty(), requestTime)
        val shopId = preference.getShopId().orEmpty()
        val hash = encryptUtil.sign(secretKey, requestTime, shopId, username, encryptedPassword)
        val request = LoginRequest(username, encryptedPassword, shopId, hash, requestTime)
        val single =
            this@AccountRepositoryImpl.service.login(request)
        // SessionSaveHandler gets the plain password, as an empty string when it is null.
        val handler =
            SessionSaveHandler(
                this@AccountRepositoryImpl,
                password.orEmpty()
            )
        return single.map { handler(it) }
    }

    override fun loadConfig(username: String?): Single<CompletedResponse> {
        val requestTime = BundleUtils.currentTime()
        // A null username is sent as an empty string, but the hash below signs the raw username,
        // so the two can differ.
        val request = UsernameRequest(username.orEmpty(), timestamp = requestTime)
        val name = this@AccountRepositoryImpl.preference.name
        request.hash = encryptUtil.sign(name, username, request.timestamp)
        return this@AccountRepositoryImpl.service.checkUsername(request)
    }

    /**
     * Supplies the login signing secret, decrypted at runtime.
     */
    object SecretKeyProvider : () -> String {
        /**
         * Decrypts on every call. The lazy delegate on secretKey calls it once and reuses the
         * result, synchronized by default.
         */
        override fun invoke(): String =
            LegacyCipher.decryptLegacy("aZzAYUdUCmGse4A6DgOFdixVt4O7NgtZT8qanZgaRXVGdGfQ3R8xZebs11UFLk4h")
    }
}
