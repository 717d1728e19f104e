/*
 * Reacts to the outcome of a business profile switch for a RequestAbaQrFragment. A blocked switch
 * sends the user to the home screen marked as terminated, and a cancelled switch does nothing. A
 * chosen profile is stored on the fragment and in its arguments, and the menu logo is updated. The
 * previous outlet selection and input text are then cleared before the fragment refreshes its
 * data.
 */
package app.cashback.ui3

import android.content.Intent
import android.os.Bundle
import app.cashier.ui.setLayoutText
import app.intent.HomeIntent
import app.merchant.model.BusinessProfileResponse
import com.daltabex.payway.feature.home.SwitchBusinessProfileDelegate

class BusinessProfileSwitchListener(
    private val fragment: RequestAbaQrFragment
) : SwitchBusinessProfileDelegate.BusinessProfileListener {

    override fun onSwitchBlocked() {
        fragment.startActivity(
            HomeIntent(
                fragment.requireContext(),
                false
            ).apply {
                setBusinessProfileTerminated(true)
                // With CLEAR_TOP, any activities above an existing home activity in the task are
                // finished, so the user cannot navigate back into the terminated profile's
                // screens.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        )
    }

    override fun onSwitchCancelled() { }

    override fun onProfileSelected(businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary) {
        fragment.businessProfileSummary = businessProfileSummary
        val arguments = fragment.arguments
        // Arguments are null when none were set at creation. Writing the selection there keeps it
        // across fragment recreation, which a field alone would not.
        if (arguments == null) {
            fragment.arguments = Bundle().apply {
                putParcelable("BUSINESS_PROFILE_SUMMARY", businessProfileSummary)
            }
        } else {
            arguments.putParcelable("BUSINESS_PROFILE_SUMMARY", businessProfileSummary)
        }
        // Session state or user may be null. The logo then falls back to non-merchant and zero
        // businesses.
        val currentUser = fragment.session.state?.user
        fragment.findBusinessProfileMenuItem()?.bindLogo(
            isPaymentLink = currentUser?.isMerchant ?: false,
            logoUrl = businessProfileSummary.logo.orEmpty(),
            businessesCount = currentUser?.totalBusiness ?: 0
        )
        // The outlet belonged to the previously selected profile, so it is dropped before the
        // refresh.
        fragment.outletSummary = null
        fragment.binding.primaryInputLayout.setLayoutText("")
        fragment.dismissOutletDialog()
        fragment.refreshData()

        fragment.switchBusinessProfileDelegate.isSwitchBlocked = true
    }
}
