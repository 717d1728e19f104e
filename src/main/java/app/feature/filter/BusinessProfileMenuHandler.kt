/*
 * Reacts to business-profile events; only an updated profile rebinds the fragment's
 * business-profile menu logo, with a missing user falling back to not-merchant and zero
 * businesses, and all other events are ignored.
 */
package app.feature.filter

import app.otp.state.BusinessProfileEvent

class BusinessProfileMenuHandler(
    private val fragment: DownloadReportFragment
) : (BusinessProfileEvent) -> Unit {

    override fun invoke(event: BusinessProfileEvent) {
        if (event is BusinessProfileEvent.BusinessProfileUpdated) {
            fragment.getBusinessProfileMenuItem()?.bindLogo(
                isPaymentLink = event.account.user?.isMerchant ?: false,
                logoUrl = event.account.merchant.logo.orEmpty(),
                businessesCount = event.account.user?.totalBusiness ?: 0
            )
        }
    }
}
