/*
 * Invoked as a plain function, it forwards to the hosting activity's back-press handling.
 */
package app.cashback.ui2

import com.daltabex.payway.feature.management.cashier.fragment.CashierDetailFragment

class BackPressHandler(private val fragment: CashierDetailFragment) : () -> Unit {
    override operator fun invoke() : Unit {
        fragment.requireActivity().onBackPressed()
    }
}
