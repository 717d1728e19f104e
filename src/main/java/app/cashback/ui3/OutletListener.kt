/*
 * Routes cashier-list events to the add-outlet fragment. A chosen outlet starts adding a cashier,
 * loading shows or hides the toolbar progress view, and errors open a message dialog. A deleted
 * cashier opens a success dialog whose confirm action finishes the add-cashier flow.
 */
package app.cashback.ui3

import app.cashback.ui2.CashierListCallbacks
import app.merchant.model.OutletSummary
import app.merchant.model.UserSummary
import app.ui.success.SuccessDialogFragment
import com.daltabex.payway.R
import com.daltabex.payway.core.util.exception.WrappedException

class OutletListener(private val fragment: AddOutletFragment) : CashierListCallbacks {

    override fun onOutletSelected(outlet: OutletSummary) {
        fragment.startAddCashier(outlet)
    }

    override fun showLoading() {
        fragment.binding.includedToolbar.progressView.show()
    }

    override fun hideLoading() {
        fragment.binding.includedToolbar.progressView.hide()
    }

    /**
     * Shows the error status's display code with the message; the dismiss action is empty, so the
     * screen stays as it is.
     */
    override fun showError(e: WrappedException) {
        fragment.showMessageDialog(
            message = e.message.orEmpty(),
            errorCode = e.status.errorCodeDisplay(),
        ) {}
    }

    override fun onCashierDeleted(user: UserSummary) {
        // The subtitle uses the add-cashier success string; the deleted user's data is not read
        // here.
        val outletName = fragment.getString(R.string.add_cashier_to_outlet_success)
        val context = fragment.requireContext()
        // The dialog is shown through the fragment's child fragment manager under the tag
        // SuccessDialogFragment, so the fragment owns it.
        SuccessDialogFragment.Factory.newInstance(SuccessDialogFragment.Config().apply {
            title = fragment.getString(R.string.success).orEmpty()
            subtitle = outletName
            buttonLabel = context.getString(R.string.button_done)
        }).apply {
            onConfirm = {
                fragment.finishAddCashier()
            }
        }.show(fragment.childFragmentManager, "SuccessDialogFragment")
    }
}
