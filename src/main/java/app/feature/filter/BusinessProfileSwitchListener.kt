/*
 * Reacts to business profile switching on the download report screen. A chosen profile updates the
 * menu logo, closes any open outlet or cashier filter dialog and reloads the view model. A blocked
 * switch returns to home marked as terminated, and a cancelled switch opens outlet management.
 */
package app.feature.filter

import android.content.Intent
import app.intent.HomeIntent
import app.intent.ManagementIntent
import app.management.ManagementSection
import app.merchant.model.BusinessProfileResponse
import com.daltabex.payway.feature.home.SwitchBusinessProfileDelegate

internal class BusinessProfileSwitchListener(private val fragment: DownloadReportFragment) :
    SwitchBusinessProfileDelegate.BusinessProfileListener {

    /**
     * A null logo is passed on as an empty string.
     */
    override fun onProfileSelected(businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary) {
        // Cập nhật UI
        fragment.findBusinessProfileMenuItem()?.loadLogo(businessProfileSummary.logo ?: "")
        // Đóng dialog lọc theo outlet nếu đang mở
        (fragment.childFragmentManager.findFragmentByTag(
            "FilterByOutletDialogFragment"
        ) as? OutletFilterFragment)?.apply {
            dismissWithFlag(false)
            dismiss()
        }

        // Đóng dialog lọc theo cashier nếu đang mở
        (fragment.childFragmentManager.findFragmentByTag(
            "FilterByCashierDialogFragment"
        ) as? CashierFilterDialogFragment)?.apply {
            dismissWithFlag(false)
            dismiss()
        }

        // The reload runs only after both filter dialogs have been closed.
        fragment.viewModel.load()
    }

    override fun onSwitchBlocked() {
        val intent = HomeIntent(fragment.requireContext(), false)
        intent.setBusinessProfileTerminated(true)
        // CLEAR_TOP brings an existing home activity in the task to the top and finishes the
        // activities above it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        fragment.startActivity(intent)
    }

    override fun onSwitchCancelled() {
        fragment.startActivity(
            ManagementIntent(
                fragment.requireContext(), ManagementSection.MANAGE_OUTLET
            )
        )
    }
}
