package app.merchant

import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.merchant.model.MerchantProfileResponse

/**
 * Updates the local business profile summary with returned merchant data.
 */
class BusinessProfileSummaryUpdater(
    private val merchantName: String,
    private val profile: MerchantProfileResponse
) : (BusinessProfileSummary) -> Unit {
    /**
     * logo receives merchantName. The summary is changed in place and nothing is returned.
     */
    override fun invoke(summary: BusinessProfileSummary) {
        summary.logo = merchantName
        summary.reviewStatus = profile.merchant.stepReview
    }
}
