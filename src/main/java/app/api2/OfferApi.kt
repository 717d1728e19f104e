package app.api2

import app.merchant.model.TermConditionResponse
import io.reactivex.Single

/**
 * Takes no input; the result arrives through a Single.
 */
interface OfferApi {
    fun observeOffers(): Single<TermConditionResponse>
}
