/*
 * Writes a new logo into one kept summary; the business name is copied only when the summary's id
 * equals the stored profile's merchant id.
 */
package app.merchant

import app.merchant.model.BusinessProfileResponse
import app.merchant.model.MerchantProfileResponse

/**
 * Puts a business's new logo into its kept summary; for the signed-in account's own business the
 * summary also takes the account's business name.
 */
class LogoCacheUpdater(
    private val logo: String,
    private val profile: MerchantProfileResponse
) : (BusinessProfileResponse.BusinessProfileSummary?) -> Unit {
    override fun invoke(summary: BusinessProfileResponse.BusinessProfileSummary?) {
        // A null summary returns without change.
        summary ?: return
        summary.logo = logo
        if (summary.businessProfileId == profile.merchant.businessProfileId) {
            summary.businessName = profile.merchant.companyName
        }
    }
}
