/*
 * Implements LookupApi with three signed PosApi calls: each stamps a request with
 * BundleUtils.currentTime(), passes an ordered value array to cryptUtil.sign, sets the hash before
 * sending, and on success stores the returned token as the user id.
 */
package app.merchant

import app.api.PosApi
import app.api2.LookupApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.ActivationWithSharedCodeRequest
import app.merchant.model.OtpCodeRequest
import app.merchant.model.SignedRequest
import app.preferences.ContentView
import app.util.BundleUtils

class ApiRepositoryImpl(
        val service: PosApi,
        val preference: ContentView,
        val cryptUtil: HmacPasswordEncryptor
) : LookupApi {
    /**
     * Decoded once on first access and reused by every later submitRequest.
     */
    val lazyKey = lazy { DecodedValueOne() }

    override fun submitRequest(phoneNumber: String, code: String) = run {
        val request = ActivationWithSharedCodeRequest(phoneNumber, code, BundleUtils.currentTime())
        // Registration signs with lazyKey where the other two calls use preference.name.
        val values = arrayOf(lazyKey.value, code, request.requestTime, phoneNumber)
        request.hash = cryptUtil.sign(*values)
        val single = service.registerUser(request)
        // The write runs only when the result is subscribed and succeeds; a null token is stored
        // as an empty string.
        single.doOnSuccess { PreferenceWriter(this)(it) }
    }

    override fun fetchDefaults() = run {
        val request = SignedRequest(BundleUtils.currentTime())
        val values = arrayOf(preference.name, request.requestTime)
        request.hash = cryptUtil.sign(*values)
        val single = service.resendUserOtp(request)
        single.doOnSuccess { DefaultPreferenceWriter(this)(it) }
    }

    override fun fetchDetails(phoneNumber: String) = run {
        val request = OtpCodeRequest(phoneNumber, BundleUtils.currentTime())
        val values = arrayOf(preference.name, request.timestamp, phoneNumber)
        request.setHash(cryptUtil.sign(*values))
        val single = service.verifyRegisterOtp(request)
        single.doOnSuccess { PreferenceWriter(this)(it) }
    }
}
