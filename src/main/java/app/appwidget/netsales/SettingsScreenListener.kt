/*
 * Applies outlet picks from the outlet chooser dialog to the net-sales fragment and shows the
 * dialog's loading and error states in that fragment's UI. Loading runs through the fragment's
 * content progress bar, and errors open an ErrorMessageDialog whose arguments carry the message
 * and code under "content" and "ERROR_CODE". A selection writes the business and outlet fields
 * into fragment.settings, shows the outlet name in the settings sheet, and only then calls
 * NetSalesFragment.refreshUi, so the refresh reads the new settings.
 */
package app.appwidget.netsales

import androidx.core.os.bundleOf
import app.merchant.model.BusinessData
import app.elnedor.BusinessOutletAdapter
import app.elnedor.ChooseOutletDialog
import app.ui.binding.NestedScrollFormBinding
import app.cashier.ui.setLayoutText
import app.dialog.ErrorMessageDialog
import com.daltabex.payway.core.util.exception.WrappedException

class SettingsScreenListener(private val fragment: NetSalesFragment) : ChooseOutletDialog.OutletListener {

    override fun showLoading() {
        fragment.binding.contentSection.progressBar.apply {
            // Raises the progress bar above its sibling views in the content section so the
            // loading indicator is not hidden behind them.
            bringToFront()
            showLoadingDialog()
        }
    }

    override fun hideLoading() {
        fragment.binding.contentSection.progressBar.hideLoadingDialog()
    }

    override fun showError(error: WrappedException) {
        val status = error.errorStatus
        val message = status.message
        val errorCode = status.errorCodeDisplay()
        val dialog = ErrorMessageDialog()
        // Reuse the dialog's arguments bundle if it already has one
        if (dialog.arguments == null) {
            dialog.arguments = bundleOf("content" to message, "ERROR_CODE" to errorCode)
        } else {
            dialog.arguments?.apply {
                putString("content", message)
                putString("ERROR_CODE", errorCode)
            }
        }
        // Shown through the fragment's child fragment manager, so the dialog belongs to this
        // fragment.
        dialog.showDialog(fragment.childFragmentManager)
    }

    override fun onDismissed() {
        // noop
    }

    override fun onOutletSelected(outletAdapter: BusinessOutletAdapter, selected: BusinessData) {
        // A missing profile id is stored as an empty string, since businessId takes no null here.
        fragment.settings.businessId = selected.businessProfile.id.orEmpty()
        fragment.settings.outletId = selected.outlet.id
        fragment.settings.outletName = selected.outlet.name
        fragment.settings.businessDeactivated = selected.businessProfile.isDeactivated

        fragment.settingsBottomSheet.viewBinding.firstLayout.setLayoutText(selected.outlet.name)

        // Must stay after the settings writes above, or the UI would be rebuilt from the previous
        // outlet.
        NetSalesFragment.refreshUi(fragment)
    }
}
