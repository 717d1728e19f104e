/*
 * Listener for the ElneDorDialog outlet picker in the QR request fragment. A selection writes the
 * outlet name into the primary field and, for a different outlet, replaces the stored coordinates
 * and summary. Loading and error callbacks are forwarded to the fragment. Once outlets load, the
 * dialog opens with the stored position selected.
 */
package app.cashback.ui3

import app.cashier.ui.setLayoutText
import app.merchant.model.Outlet2
import app.ui.adapter.SelectOutletAdapter
import com.daltabex.payway.core.util.exception.WrappedException
import com.google.android.gms.maps.model.LatLng
import outlet.switcher.ElneDorDialog

class OutletSelectionCallback(
    val owner: RequestAbaQrFragment,
    val selectOutletDialog: ElneDorDialog
) : ElneDorDialog.ElneDorListener {

    override fun onCancelled() {
    }

    override fun onOutletSelected(
        outlet: Outlet2, adapter: SelectOutletAdapter, position: Int
    ) {
        val binding = owner.binding
        binding.primaryInputLayout.setLayoutText(outlet.businessAndOutletName)
        val summary = owner.outletSummary
        // Choosing the outlet already held in the summary only rewrites the field text;
        // coordinates, summary and submit state stay as they were.
        if (summary?.outletId != outlet.id) {
            // Coordinates stay null unless both latitude and longitude are present.
            owner.selectedLatLng = outlet.let {
                if (it.latitude == null || it.longitude == null)
                    null
                else
                    LatLng(it.latitude!!, it.longitude!!)
            }
            owner.outletSummary = outlet.toSummary().also {
                it.position = position
            }
            val option = owner.selectedReceivingOption
            val outletSummary = owner.outletSummary
            // If a receiving option is chosen but the new outlet does not allow pick-up, the
            // outlet is reloaded by id; otherwise only the submit state is refreshed.
            if (outletSummary != null && !outletSummary.allowPickUpQr && option != null) {
                owner.loadOutlet(outletId = outlet.id)
            } else owner.updateSubmitState()
        }
    }

    override fun showLoading() {
        owner.onPinDialogPrimary()
    }

    override fun hideLoading() {
        owner.onPinDialogSecondary()
    }

    override fun showError(error: WrappedException) {
        val status = error.status
        owner.showErrorMessage(status.message, status.errorCodeDisplay())
    }

    override fun onOutletsLoaded() {
        // With no stored summary or position, the dialog is not shown at all.
        owner.outletSummary?.position?.let {
            selectOutletDialog.outletAdapter.selectItem(it.toInt())
            selectOutletDialog.show(owner.childFragmentManager, "SelectOutletDialogFragment")
        }
    }

}
