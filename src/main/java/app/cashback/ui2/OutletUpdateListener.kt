/*
 * Linked-outlet callbacks for the cashier detail fragment. Errors are shown on the fragment, and
 * retry and dismissal are forwarded to its callback. Clearing or completion marks state applied
 * and shows the matching success message.
 */
package app.cashback.ui2

import com.daltabex.payway.R
import com.daltabex.payway.core.util.exception.WrappedException
import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment
import app.cashier.ui.CashierLinkedOutletCallbacks
import app.cashier.outlets.LinkedOutletAdapter

class OutletUpdateListener(private val fragment: CashierDetailFragment) : CashierLinkedOutletCallbacks {
    override fun onError(e: WrappedException) : Unit {
        fragment.showError(e)
    }

    /**
     * onRetry maps to onDeleteClicked and onDismissed to onEditClicked, and both do nothing when
     * there is no callback.
     */
    override fun onRetry() {
        val cb = fragment.callback
        cb?.onDeleteClicked()
    }

    override fun onDismissed() {
        val cb = fragment.callback
        cb?.onEditClicked()
    }

    /**
     * Payment results are ignored.
     */
    override fun onPaymentResult(adapter: LinkedOutletAdapter) : Unit {
    }

    override fun onCleared() : Unit {
        fragment.stateApplied = true
        val message = fragment.getString(R.string.remove_outlet_from_cashier_success)
        fragment.showSuccessDialog(message)
    }

    override fun onComplete() : Unit {
        fragment.stateApplied = true
        val message = fragment.getString(R.string.add_outlet_to_cashier_success)
        fragment.showSuccessDialog(message)
    }
}
