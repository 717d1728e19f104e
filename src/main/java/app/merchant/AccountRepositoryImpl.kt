package app.merchant

import android.content.Context
import app.api.PosApi
import app.api2.SessionApi
import app.api2.SettingsApi
import app.crypto.HmacPasswordEncryptor
import app.crypto2.LegacyCipher
import app.dispatch.DelegatingCallback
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
import com.daltabex.payway.PayWayApp

/**
 * Coordinates account authentication and session management.
 */
class AccountRepositoryImpl(
    private val encryptUtil: HmacPasswordEncryptor,
    private val preference: ContentView,
    private val service: PosApi,
    private val notificationRepository: SettingsApi,
    private val context: Context
) : SessionApi {

    /**
     * Secret signed first in login requests.
     */
    private val secretKey: String by lazy(SecretKeyProvider)

    override fun getStatus(): pk.i_2<*> {
        val task = BackgroundTask(0, this)
        return pk.i_2(0, task)
    }

    override fun getCache(): mk.a_2 {
        val callback = DelegatingCallback(9, this)
        val asyncTask = mk.d_2(0, callback)
        val app = PayWayApp.instance
        PayWayApp.AppHolder.getInstance()
        // Throws NullPointerException when no logger is returned, instead of passing null on.
        val next = this@AccountRepositoryImpl.notificationRepository.getLogger()
            ?: throw NullPointerException("next is null")
        return mk.a_2(asyncTask, next)
    }

    override fun getBackup(): mk.a_2 {
        val requestTime = BundleUtils.currentTime()
        val request = SignedRequest(requestTime)
        val name = this@AccountRepositoryImpl.preference.name
        request.hash = encryptUtil.sign(name, request.requestTime)
        val unregister = this@AccountRepositoryImpl.service.logout(request)
        val single = if (unregister is kk.b_2) unregister.b() else mk.k_2(0, unregister)
        val delayed = single.g(1L)
        val retryTask =
            mk.f_2(delayed)
        val next = mk.h_2(retryTask) { SessionExpiredPredicate(it) }
        val loggingTask =
            getCache()
        return mk.a_2(next, loggingTask)
    }

    override fun loadSettings(
        oldPin: String?,
        newPin: String?,
        confirmPin: String?
    ): ek.p_2<SuccessResponse> {
        val currentTime = BundleUtils.currentTime()
        // The old and new PINs use encrypt, while the confirm PIN uses encryptPassword with
        // currentTime. Only the confirmation is tied to the request time.
        val encryptedOldPin = encryptUtil.encrypt(oldPin)
        val encryptedNewPin = encryptUtil.encrypt(newPin)
        val encryptedConfirmPin = encryptUtil.encryptPassword(confirmPin, currentTime)
        val request = ResetPinRequest(
            encryptedOldPin,
            encryptedNewPin,
            encryptedConfirmPin,
            currentTime
        )
        // The signed order is: encrypted old PIN, time, name, encrypted confirm PIN. The new PIN
        // is not signed.
        request.hash =
            encryptUtil.sign(
                encryptedOldPin,
                currentTime,
                this@AccountRepositoryImpl.preference.name,
                encryptedConfirmPin
            )
        return this@AccountRepositoryImpl.service.changePin(request)
    }

    override fun saveSettings(
        oldPassword: String?,
        newPassword: String,
        confirmNewPassword: String
    ): pk.f_2<*> {
        val requestTime = BundleUtils.currentTime()
        // All three passwords are encrypted with the same requestTime that is sent and signed.
        val encryptedOldPassword = encryptUtil.encryptPassword(oldPassword, requestTime)
        val encryptedNewPassword = encryptUtil.encryptPassword(newPassword, requestTime)
        val encryptedConfirmPassword = encryptUtil.encryptPassword(confirmNewPassword, requestTime)
        val request = ChangePasswordRequest(
            encryptedOldPassword,
            encryptedNewPassword,
            encryptedConfirmPassword,
            requestTime
        )
        // The hash covers the old and new encrypted passwords but not the confirmation.
        request.hash =
            encryptUtil.sign(
                preference.name,
                request.requestTime,
                encryptedOldPassword,
                encryptedNewPassword
            )
        val single = service.changePassword(request)
        // The handler receives the plain newPassword, not the encrypted one.
        val handler =
            ChangePasswordHandler(
                this@AccountRepositoryImpl,
                newPassword
            )
        return pk.f_2(single) { handler(it) }
    }

    override fun setEnabled(enabled: Boolean) {
        preference.isLoading = enabled
    }

    override fun createSession(username: String, confirmUsername: String, confirmPin: String?): pk.j_2<*> {
        val requestTime = BundleUtils.currentTime()
        val encryptedPin = encryptUtil.encryptPassword(confirmPin, requestTime)
        val request = ChangeUsernameRequest(username, confirmUsername, encryptedPin, requestTime)
        val name = this@AccountRepositoryImpl.preference.name
        // username is signed first and confirmUsername not at all. The last signed value is read
        // back from the request's confirmPassword field.
        request.hash =
            encryptUtil.sign(
                username,
                request.requestTime,
                name,
                request.confirmPassword
            )
        val single = this@AccountRepositoryImpl.service.changeUsername(request)
        val handler =
            ResponseHandler(
                this@AccountRepositoryImpl,
                confirmPin
            )
        return pk.j_2(single) { handler(it) }
    }

    override fun removeSession(pin: String?): pk.g_2<*> {
        val requestTime = BundleUtils.currentTime()
        // Uses encrypt, not encryptPassword, so this PIN does not depend on requestTime.
        val encryptedPin = encryptUtil.encrypt(pin)
        val request = ConfirmPinRequest(encryptedPin, requestTime)
        request.hash = encryptUtil.sign(
            this@AccountRepositoryImpl.preference.name,
            request.requestTime,
            encryptedPin
        )
        val single = this@AccountRepositoryImpl.service.checkTokenPin(request)
        val handler =
            SaveResponseHandler(this@AccountRepositoryImpl)
        return pk.g_2(single) { handler(it) }
    }

    override fun requestToken(username: String?, password: String?): pk.j_2<*> {
        val requestTime = BundleUtils.currentTime()
        val encryptedPassword = encryptUtil.encryptPassword(password, requestTime)
        val shopId = preference.getShopId()
        // Unlike the other requests here, login is signed with secretKey first, then time, shop
        // id, username and encrypted password.
        val hash = encryptUtil.sign(secretKey, requestTime, shopId, username, encryptedPassword)
        // The hash is passed to the constructor, so it must be computed before the request is
        // built.
        val request = LoginRequest(username, encryptedPassword, shopId, hash, requestTime)
        val app = PayWayApp.instance
        PayWayApp.AppHolder.getInstance()
        val single =
            this@AccountRepositoryImpl.service.login(request)
        val handler =
            SessionSaveHandler(
                this@AccountRepositoryImpl,
                password
            )
        return pk.j_2(single) { handler(it) }
    }

    override fun loadConfig(username: String?): ek.p_2<CompletedResponse> {
        val requestTime = BundleUtils.currentTime()
        val request = UsernameRequest(username, requestTime)
        val name = this@AccountRepositoryImpl.preference.name
        // username is signed between the preference name and the request time.
        request.hash = encryptUtil.sign(name, username, request.requestTime)
        return this@AccountRepositoryImpl.service.checkUsername(request)
    }

    /**
     * Supplies the login signing secret, decrypted at runtime.
     */
    object SecretKeyProvider : () -> String {
        /**
         * Decrypts whenever invoked. The lazy delegate on secretKey calls it at most once per
         * repository instance.
         */
        override fun invoke(): String =
            LegacyCipher.decryptLegacy("aZzAYUdUCmGse4A6DgOFdixVt4O7NgtZT8qanZgaRXVGdGfQ3R8xZebs11UFLk4h")
    }
}
