/*
 * Handles the outcome of a business profile switch for the dashboard fragment. On a successful
 * pick it clears the tab adapter's error, stores the new profile, refreshes the profile menu logo
 * and reloads the tabs. A blocked switch restarts the home screen flagged as terminated, and a
 * cancelled switch does nothing.
 */
package app.dashboard.sales

import android.content.Intent
import app.intent.HomeIntent
import app.merchant.model.BusinessProfileResponse
import com.daltabex.payway.feature.home.SwitchBusinessProfileDelegate

class BusinessProfileSwitchListener(private val fragment: DashboardFragment)
    : SwitchBusinessProfileDelegate.BusinessProfileListener {

    override fun onProfileSelected(businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary) {
        // The error is cleared before reloading so that an error from the previous profile is not
        // shown with the new profile's data.
        fragment.tabAdapter.error = null
        fragment.merchantInfo = businessProfileSummary
        val ump = fragment.session.merchantProfile
        // The business count comes from the session profile and falls back to 0 when the profile
        // or user is missing.
        val totalBusiness = ump?.user?.totalBusiness ?: 0
        val logo = businessProfileSummary.logo ?: ""
        fragment.findBusinessProfileMenuItem()?.bindLogo(
            true,
            logo,
            totalBusiness
        )
        fragment.reloadTabsData()
    }

    override fun onSwitchBlocked() {
        val context = fragment.requireContext()
        val intent = HomeIntent(context, false)
        intent.setBusinessProfileTerminated(true)
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing home activity and finishes the
        // activities above it, rather than stacking a second one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        fragment.startActivity(intent)
    }

    override fun onSwitchCancelled() {
    }
}
