package app.cashback.ui3

import app.feature.filter.CashierFilterDialogFragment
import app.feature.filter.PaymentMethodFragment
import app.merchant.model.UserSummary
import app.ui.adapter.UserSelectAdapter
import listeners.PositionCallback

/**
 * One list callback shared by several screens; id picks what a chosen row does and what target
 * is, so a mismatched id/target pair throws ClassCastException on the first selection.
 * 9: a cashier row in CashierFilterDialogFragment; 10: a payment method row in
 * PaymentMethodFragment.
 */
class ItemCallback(val id: Int, val target: Any) : PositionCallback<Any?> {

    override fun accept2(position: Int, v: Any?) {
        when (id) {
            9 -> {
                val dialog = target as CashierFilterDialogFragment
                dialog.listener?.onCashierItemSelected(dialog.adapter as UserSelectAdapter, v as UserSummary, position)
            }

            10 -> {
                // The row has already flipped the method's flag; the toggle label and the button
                // follow the new selection.
                val fragment = target as PaymentMethodFragment
                fragment.updateSelectAll(fragment.hasUnselected())
            }
        }
    }
}
