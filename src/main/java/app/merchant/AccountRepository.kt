/*
 * Implements DeviceApi on top of PosApi and the local ContentView store. Reads come straight from
 * the store. getDeviceInfo and loadProfile fetch from the server and write the results into the
 * store before subscribers see them. observeDevices sends a signed payment-link request together
 * with an optional image.
 */
package app.merchant

import app.api.PosApi
import app.api2.DeviceApi
import app.api2.SettingsApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.BusinessProfileRequest
import app.merchant.model.DefaultBusinessProfileResponse
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.PaymentLinkResponse
import app.merchant.model.SignedRequest
import app.preferences.ContentView
import app.upload.request.buildImagePart
import app.upload.request.toTextRequestBody
import app.util.BundleUtils
import app.util.Optional
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Home: the signed-in account and device key, the selected business, direct payment links, the
 * PIN pad layout and the kept offline QR. Every request is signed with its fields, the request
 * time and the session token.
 */
class AccountRepository(
    private val service: PosApi,
    private val settingsApi: SettingsApi,
    val preference: ContentView,
    private val cryptUtil: HmacPasswordEncryptor
) : DeviceApi {

    /**
     * Reads the stored state on every access; nothing is cached here.
     */
    override val client: MerchantProfileResponse?
        get() = preference.state

    /** Drops the kept offline QR, so the next attempt builds it again. */
    override fun reset() {
        preference.clear()
    }

    /** Whether the PIN pad shuffles its digits. */
    override fun isReady(): Boolean = preference.isReady()

    /** Reloads the signed-in account and device key, then registers the push token for it. */
    override fun getDeviceInfo(): Completable {
        val request = SignedRequest(BundleUtils.currentTime())
        // Only the name and the request time are signed.
        request.hash = cryptUtil.sign(preference.name, request.requestTime)
        return service.getAccountInfo(request)
            .doOnSuccess { profile ->
                profile.account?.let { preference.setState(it) }
                profile.deviceId?.let { preference.showMessage(it) }
                // Called only after a successful response, before the Completable completes.
                settingsApi.refresh()
            }
            .ignoreElement()
    }

    /** Makes business status the selected one. */
    override fun loadProfile(status: String?): Single<DefaultBusinessProfileResponse> {
        val requestTime = BundleUtils.currentTime()
        // The hash signs status as given, while a null status is sent as an empty string.
        val request = BusinessProfileRequest(status.orEmpty(), requestTime, cryptUtil.sign(status, requestTime, preference.name))
        return service.selectProfile(request).doOnSuccess {
            BundleUtils.saveMerchant(preference, it.merchant, it.defaultOutlet)
            // A response without a token leaves the stored one unchanged.
            it.token?.let { token -> preference.setUserId(token) }
        }
    }

    /** A direct payment link for amount action with description lang and the thumbnail at path id. */
    override fun observeDevices(action: String?, lang: String?, id: String?): Single<PaymentLinkResponse> {
        val requestTime = BundleUtils.currentTime()
        // The hash covers the amount, the description, the time and the name, but not the image.
        val hash = cryptUtil.sign(action, lang, requestTime, preference.name)
        // fromCallable puts off building the image part until subscription; Optional lets a null
        // part through, since fromCallable turns a null result into an error.
        return Single.fromCallable { Optional(buildImagePart(id, "attachment", null)) }
            .flatMap {
                // Each text field becomes its own multipart body, and a null amount or description
                // is sent as an empty string.
                service.createPaymentLink(
                    toTextRequestBody(action.orEmpty()),
                    toTextRequestBody(requestTime),
                    toTextRequestBody(hash),
                    toTextRequestBody(lang.orEmpty()),
                    it.value
                )
            }
    }
}
