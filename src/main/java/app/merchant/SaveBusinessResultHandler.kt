/*
 * Stores a business-name change result. The response's merchant and primary outlet go to
 * preferences through BundleUtils.saveMerchant, its merchant summary is added, and the same
 * response is returned to continue the chain.
 */
package app.merchant

import app.merchant.model.ChangeBusinessNameResponse
import app.util.BundleUtils

/**
 * Stores the save business response in preferences.
 */
class SaveBusinessResultHandler(
    private val owner: MerchantRemoteRepository
) : (ChangeBusinessNameResponse) -> ChangeBusinessNameResponse {
    override fun invoke(response: ChangeBusinessNameResponse): ChangeBusinessNameResponse {
        BundleUtils.saveMerchant(owner.preference, response.merchant, response.primaryOutlet)
        val summary = response.merchant.toSummary()
        owner.preference.addItem(summary)
        return response
    }
}
