/*
 * Fills a report response's data with the stored profile's merchant role and supported payment
 * methods, then returns the same response.
 */
package app.merchant

import app.merchant.model.ReportResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ProfileFieldPopulator(private val owner: MerchantRepositoryImpl) :
        Lambda<ReportResponse>(1), Function1<ReportResponse, ReportResponse> {
    override fun invoke(response: ReportResponse): ReportResponse {
        val profile = owner.preference.state
        if (profile != null) {
            response.data?.apply {
                // False when the profile has no user; the data is left untouched when no profile
                // is stored or data is null.
                isMerchantRole = profile.user?.isMerchant == true
                paymentMethods = profile.merchant.supportedPaymentMethods.orEmpty()
            }
        }

        return response
    }
}
