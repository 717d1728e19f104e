package app.api2

import app.merchant.model.TermConditionResponse
import io.reactivex.Single

/**
 * Takes no input; the result is nullable and must be checked.
 */
interface OfferApi {
    fun observeOffers(): Single<TermConditionResponse>
}
