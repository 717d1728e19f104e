/*
 * Routes linked-outlet callbacks into AddCashierFragment. A result from the LinkedOutletAdapter
 * re-checks the form and enables the submit button only when it is valid. Errors and loading
 * changes go to the fragment's own handlers, and completion and retry do nothing.
 */
package app.cashback.ui2

import app.cashier.outlets.LinkedOutletAdapter
import app.cashier.ui.CashierLinkedOutletCallbacks
import com.daltabex.payway.core.util.exception.WrappedException

class OutletChangeListener(private val fragment: AddCashierFragment) : CashierLinkedOutletCallbacks {
  override fun onComplete() {

  }

  override fun onRetry() {

  }

  override fun onPaymentResult(adapter: LinkedOutletAdapter) {
    val isValid = fragment.isFormValid()
    fragment.binding.button.isEnabled = isValid
  }

  override fun onError(e: WrappedException) {
    fragment.showError(e)
  }

  override fun onCleared() {
    fragment.showLoading()
  }

  override fun onDismissed() {
    fragment.hideLoading()
  }
}
