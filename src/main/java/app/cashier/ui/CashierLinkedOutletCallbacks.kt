package app.cashier.ui

import app.cashier.outlets.LinkedOutletAdapter
import app.common.ViewStateCallbacks

/**
 * Callbacks of the cashier linked outlet view.
 */
interface CashierLinkedOutletCallbacks : ViewStateCallbacks {

    /**
     * Called after an outlet is removed while a linked account remains.
     */
    fun onComplete()

    fun onPaymentResult(adapter: LinkedOutletAdapter)

    fun onRetry()
}
