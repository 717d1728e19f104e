/*
 * Copies name, category id, category, review status and payment methods from a MerchantProfile
 * onto a business profile summary, changing the summary in place.
 */
package app.merchant

import app.merchant.model.BusinessProfileResponse
import app.merchant.model.MerchantProfile
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ProfileSummaryUpdater(
        private val source: MerchantProfile
) : Lambda<Unit>(1), Function1<BusinessProfileResponse.BusinessProfileSummary, Unit> {
    override fun invoke(item: BusinessProfileResponse.BusinessProfileSummary) {
        item.apply {
            businessName = source.companyName
            businessCategoryId = source.businessCategoryId
            businessCategory = source.businessCategory
            // The profile's stepReview feeds the summary's reviewStatus.
            reviewStatus = source.stepReview
            paymentMethods = source.supportedPaymentMethods
        }
    }
}
