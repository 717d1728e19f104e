/*
 * Closes the payment-method sheet, stops the host's countdown, then passes the picked category and
 * position to the host's parent listener.
 */
package app.solmelin

import androidx.fragment.app.Fragment
import app.merchant.model.PaymentCategory

class PaymentCategoryListener(
    private val fragment: Fragment,
    private val host: SolmeLinFragment
) : PaymentMethodSelectionListener {

    override fun onItemSelected(paymentCategory: PaymentCategory, position: Int) {
        (fragment as PaymentMethodFragment).onBackPressed()
        host.countdownTimer?.stop()
        host.parentListener?.onBindItem(paymentCategory, position)
    }

}
