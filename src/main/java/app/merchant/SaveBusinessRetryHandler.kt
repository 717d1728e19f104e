/*
 * Runs the same steps as SaveBusinessResultHandler. It saves the merchant and primary outlet, adds
 * the merchant summary to preferences, then returns the response unchanged so the stream
 * continues.
 */
package app.merchant

import app.merchant.model.ChangeBusinessNameResponse
import app.util.BundleUtils

/**
 * Stores the save business response in preferences.
 */
class SaveBusinessRetryHandler(
    private val owner: MerchantRemoteRepository
) : (ChangeBusinessNameResponse) -> ChangeBusinessNameResponse {
    override fun invoke(response: ChangeBusinessNameResponse): ChangeBusinessNameResponse {
        BundleUtils.saveMerchant(owner.preference, response.merchant, response.primaryOutlet)
        val summary = response.merchant.toSummary()
        owner.preference.addItem(summary)
        return response
    }
}
