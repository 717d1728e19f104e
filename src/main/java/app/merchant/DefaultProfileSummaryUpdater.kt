/*
 * Copies the default business response's merchant fields into one summary and sets its isDefault;
 * other summaries are not touched here, so clearing their flags is left to the caller.
 */
package app.merchant

import app.merchant.model.BusinessProfileResponse
import app.merchant.model.DefaultBusinessProfileResponse

/**
 * Copies the now selected business's name, logo, category and payment methods into its kept
 * summary and marks it as the default business.
 */
class DefaultProfileSummaryUpdater(
    private val response: DefaultBusinessProfileResponse
) : (BusinessProfileResponse.BusinessProfileSummary?) -> Unit {
    override fun invoke(summary: BusinessProfileResponse.BusinessProfileSummary?) {
        // A null summary returns without change.
        summary ?: return
        val merchant = response.merchant
        summary.isDefault = true
        summary.businessName = merchant.companyName
        summary.logo = merchant.logo
        summary.businessCategoryId = merchant.businessCategoryId
        summary.businessCategory = merchant.businessCategory
        summary.paymentMethods = merchant.supportedPaymentMethods
    }
}
