package app.api2

import app.merchant.model.SuccessResponse
import app.merchant.model.VerifyAddBusinessResponse
import io.reactivex.Single

/**
 * Every call returns a Single; fetchPage and fetchFiltered carry typed responses.
 */
interface PaymentApi {
    /**
     * fetchAll, fetchItem and fetchPair share one return type; only fetchPage and fetchFiltered
     * wrap typed responses.
     */
    fun fetchAll(): Single<*>
    fun fetchPage(page: String?): Single<VerifyAddBusinessResponse>
    fun fetchFiltered(id: String?, type: String?, value: String?): Single<SuccessResponse>
    fun fetchItem(id: String?): Single<*>
    fun fetchPair(
        from: String?,
        to: String?
    ): Single<*>
}
