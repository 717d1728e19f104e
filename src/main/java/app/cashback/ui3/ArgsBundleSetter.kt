/*
 * Fills a Bundle with a business summary, an optional cashback campaign and two flags under fixed
 * string keys; whatever reads the bundle must use these same keys.
 */
package app.cashback.ui3

import android.os.Bundle
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.CashbackCampaign

class ArgsBundleSetter(
    private val summary: BusinessProfileResponse.BusinessProfileSummary,
    private val cashback: CashbackCampaign?,
    private val firstSetup: Boolean,
    private val partialUpdate: Boolean
) : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("ARG_BUSINESS_SUMMARY", summary)
        // A null campaign is still stored under its key.
        bundle.putParcelable("ARG_CASHBACK", cashback)
        bundle.putBoolean("ARG_FIRST_SETUP", firstSetup)
        bundle.putBoolean("ARG_PARTIAL_UPDATE", partialUpdate)
    }
}
