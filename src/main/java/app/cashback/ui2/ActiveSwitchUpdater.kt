/*
 * Function object that, when invoked, sets the detail screen's toggle to the given cashier's
 * refund-allowed flag.
 */
package app.cashback.ui2

import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment
import app.merchant.model.User

class ActiveSwitchUpdater(private val fragment: CashierDetailFragment, private val cashier: User) : () -> Unit {
    override operator fun invoke() : Unit {
        val binding = fragment.binding
        val refundAllowed = cashier.isRefundAllowed
        binding.toggle.isChecked = refundAllowed
    }
}
