/*
 * Fetches the cashback terms with one signed request, stamped with the current time and sent
 * through PosApi's getTermCondition.
 */
package app.merchant

import app.api.PosApi
import app.api2.OfferApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.model.TermConditionRequest
import app.merchant.model.TermConditionResponse
import app.preferences.ContentView
import app.util.BundleUtils
import io.reactivex.Single

/**
 * Cashback terms shown before a merchant joins cashback.
 */
class CashbackRepository(
    private val service: PosApi,
    val preference: ContentView,
    private val cryptUtil: HmacPasswordEncryptor
) : OfferApi {

    /** The join-cashback terms and conditions (the request's default key). */
    override fun observeOffers(): Single<TermConditionResponse> {
        val requestTime = BundleUtils.currentTime()
        val request = TermConditionRequest(timestamp = requestTime, hash = null)
        // The hash covers the request's own key, the same time string that is sent, and
        // preference.name, in that order.
        request.hash = cryptUtil.sign(request.key, requestTime, preference.name)
        return service.getTermCondition(request)
    }
}
