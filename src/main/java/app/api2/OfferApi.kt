package app.api2

import app.merchant.model.TermConditionResponse

/**
 * Takes no input; the result is nullable and must be checked.
 */
interface OfferApi {
    fun observeOffers(): ek.p_2<TermConditionResponse?>?
}
