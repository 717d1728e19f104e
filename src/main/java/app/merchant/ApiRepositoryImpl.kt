package app.merchant

import adapters.IndexedCallback
import adapters.IndexedFunction
import app.api.PosApi
import app.api2.LookupApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.ActivationWithSharedCodeRequest
import app.merchant.model.OtpCodeRequest
import app.merchant.model.SignedRequest
import app.preferences.ContentView
import util.BundleUtils

class ApiRepositoryImpl(
        val service: PosApi,
        val preference: ContentView,
        val cryptUtil: HmacPasswordEncryptor
) : LookupApi {
    /**
     * Decrypted once, on first access, then reused by every submitRequest.
     */
    val lazyKey = lazy(DecodedValueOne)

    override fun submitRequest(phoneNumber: String, code: String) = run {
        val request = ActivationWithSharedCodeRequest(phoneNumber, code, BundleUtils.requestStamp())
        // The decrypted value leads the hashed values. Changing the order of the values changes
        // the hash.
        val values = arrayOf(lazyKey.value, code, request.stamp, phoneNumber)
        request.hash = cryptUtil.encrypt(values)
        val single = service.registerUser(request)
        pk.f_2(single, IndexedFunction(28, BranchDetailSheet(this)))
    }

    override fun fetchDefaults() = run {
        val request = SignedRequest(BundleUtils.requestStamp())
        // Name comes before stamp, the reverse of refreshWallet in NotificationRepositoryImpl.
        val values = arrayOf(preference.name, request.stamp)
        request.hash = cryptUtil.encrypt(values)
        val single = service.resendUserOtp(request)
        pk.f_2(single, IndexedCallback(25, DefaultPreferenceWriter(this)))
    }

    override fun fetchDetails(phoneNumber: String) = run {
        val request = OtpCodeRequest(phoneNumber, BundleUtils.requestStamp())
        // The phone number is part of the hash, so it is signed along with the name and stamp.
        val values = arrayOf(preference.name, request.stamp, phoneNumber)
        request.hash = cryptUtil.encrypt(values)
        val single = service.verifyRegisterOtp(request)
        pk.f_2(single, IndexedFunction(27, PreferenceWriter(this)))
    }
}
