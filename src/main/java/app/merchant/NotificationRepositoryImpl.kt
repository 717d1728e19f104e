/*
 * Implements WalletApi over PosApi login calls, signing each request's values with encryptUtil
 * before sending: loadWallet verifies an OTP and persists the returned profile under key, and
 * refreshWallet requests a login OTP and stores the returned token as the user id.
 */
package app.merchant

import app.api.PosApi
import app.api2.SettingsApi
import app.api2.WalletApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.OtpRequest
import app.merchant.model.SignedRequest
import app.preferences.ContentView
import app.util.BundleUtils

class NotificationRepositoryImpl(
        val service: PosApi,
        val notificationRepository: SettingsApi,
        val preference: ContentView,
        val encryptUtil: HmacPasswordEncryptor
) : WalletApi {
    override fun loadWallet(otp: String, key: String) = run {
        val request = OtpRequest(otp, BundleUtils.currentTime())
        val values = arrayOf(request.otp, request.requestTime, preference.name)
        request.setHash(encryptUtil.sign(*values))
        val single = service.verifyLogin(request)
        // map runs ResultPersister2 inside the chain and passes the same response on.
        single.map { ResultPersister2(this, key)(it) }
    }

    override fun refreshWallet() = run {
        val request = SignedRequest(BundleUtils.currentTime())
        val values = arrayOf(request.requestTime, preference.name)
        request.hash = encryptUtil.sign(*values)
        val single = service.sendLoginOtp(request)
        single.doOnSuccess { PreferenceStringSetter(this)(it) }
    }
}
