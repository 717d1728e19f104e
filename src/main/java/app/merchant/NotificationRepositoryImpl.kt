package app.merchant

import adapters.IndexedCallback
import adapters.IndexedFunction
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
    /**
     * The hash covers code, stamp and preference name, in that order. Reordering the values
     * changes the hash.
     */
    override fun loadWallet(otp: String, key: String) = run {
        val request = OtpRequest(otp, BundleUtils.requestStamp())
        val values = arrayOf(request.code, request.stamp, preference.name)
        request.hash = encryptUtil.encrypt(values)
        val single = service.verifyLogin(request)
        // ResultPersister2 stores the resulting profile under key.
        pk.j_2(single, IndexedFunction(17, ResultPersister2(this, key)))
    }

    override fun refreshWallet() = run {
        val request = SignedRequest(BundleUtils.requestStamp())
        // Stamp comes before name here, the reverse of fetchDefaults in ApiRepositoryImpl.
        val values = arrayOf(request.stamp, preference.name)
        request.hash = encryptUtil.encrypt(values)
        val single = service.sendLoginOtp(request)
        pk.f_2(single, IndexedCallback(26, PreferenceStringSetter(this)))
    }
}
