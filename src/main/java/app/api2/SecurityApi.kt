package app.api2

import app.merchant.model.MerchantProfileResponse
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Only client may be null; the remote calls return Rx sources.
 */
interface SecurityApi {
    val deviceId: String
    fun verifyPin(id: String?, param: String?): Single<*>
    val client: MerchantProfileResponse?
    fun openSession(trigger: String?, id: Boolean): Completable
    fun requestPin(batchId: String?): Single<*>
    fun isSecure(): Boolean

    /** Uploads the user's photo at path; answers with the stored profile carrying the new photo. */
    fun uploadProfile(path: String?): Single<MerchantProfileResponse>
    fun setRetryLimit(maxTrips: Int): Single<*>
}
