package app.api2

import app.merchant.model.DefaultBusinessProfileResponse
import app.merchant.model.MerchantProfileResponse
import app.merchant.model.PaymentLinkResponse
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Only client may be null; the remote calls return Rx sources.
 */
interface DeviceApi {
    fun reset()
    fun isReady(): Boolean
    fun getDeviceInfo(): Completable
    val client: MerchantProfileResponse?
    fun loadProfile(status: String?): Single<DefaultBusinessProfileResponse>
    fun observeDevices(
        action: String?,
        lang: String?,
        id: String?
    ): Single<PaymentLinkResponse>

    /**
     * The direct payment link in the order the home screen passes its values: the amount, the
     * thumbnail's path and the description.
     */
    fun getLink(amount: String?, thumbnailPath: String?, description: String?): Single<PaymentLinkResponse> =
        observeDevices(amount, description, thumbnailPath)
}
