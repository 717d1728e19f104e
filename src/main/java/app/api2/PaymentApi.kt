package app.api2

import app.merchant.model.SuccessResponse
import app.merchant.model.VerifyAddBusinessResponse

/**
 * Every result is nullable, so callers must check for null before use.
 */
interface PaymentApi {
    /**
     * fetchAll, fetchItem and fetchPair share one return type; only fetchPage and fetchFiltered
     * wrap typed responses.
     */
    fun fetchAll(): pk.f_2?
    fun fetchPage(page: String?): ek.p_2<VerifyAddBusinessResponse?>?
    fun fetchFiltered(id: String?, type: String?, value: String?): ek.p_2<SuccessResponse?>?
    fun fetchItem(id: String?): pk.f_2?
    fun fetchPair(
        from: String?,
        to: String?
    ): pk.f_2?
}
