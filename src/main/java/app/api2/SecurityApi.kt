package app.api2

import app.merchant.model.MerchantProfileResponse

/**
 * Only isSecure returns a non-null value; every other result may be null.
 */
interface SecurityApi {
    fun getDeviceId(): String?
    fun verifyPin(id: String?, param: String?): pk.f_2?
    fun getClient(): MerchantProfileResponse?
    fun openSession(trigger: String?, id: Boolean): mk.a_2?
    fun requestPin(batchId: String?): pk.g_2?
    fun isSecure(): Boolean
    fun setRetryLimit(maxTrips: Int): pk.f_2?
}
