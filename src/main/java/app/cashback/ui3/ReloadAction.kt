/*
 * Wraps a call to OutletCashbackSetupFragment.reload as a no-argument function value.
 */
package app.cashback.ui3

import com.daltabex.payway.feature.management.outlet.fragment.OutletCashbackSetupFragment

/** Calls [OutletCashbackSetupFragment.reload]. */
class ReloadAction(val fragment: OutletCashbackSetupFragment) : () -> Unit {
    override fun invoke() {
        fragment.reload()
    }
}
