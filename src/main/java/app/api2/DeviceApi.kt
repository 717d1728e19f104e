package app.api2

import app.merchant.model.MerchantProfileResponse
import app.merchant.model.PaymentLinkResponse

/**
 * Only isReady returns a non-null value; every other result may be null.
 */
interface DeviceApi {
    fun reset()
    fun isReady(): Boolean
    fun getDeviceInfo(): mk.h_2?
    fun getClient(): MerchantProfileResponse?
    fun loadProfile(status: String?): pk.h_2?
    fun observeDevices(
        action: String?,
        lang: String?,
        id: String?
    ): ek.p_2<PaymentLinkResponse?>?
}
