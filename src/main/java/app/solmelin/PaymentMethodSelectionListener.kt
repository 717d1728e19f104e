/*
 * Callback for the chosen payment category and its list position.
 */
package app.solmelin

import app.merchant.model.PaymentCategory

interface PaymentMethodSelectionListener {
    fun onItemSelected(item: PaymentCategory, position: Int)
}
