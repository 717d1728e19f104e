/*
 * Callback that asks the cashback setup fragment to reload its outlets each time it is invoked.
 */
package app.cashback.ui3

import com.daltabex.payway.feature.management.outlet.fragment.OutletCashbackSetupFragment

class OutletLoadTrigger(
    private val fragment: OutletCashbackSetupFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.reloadOutlets()
    }
}
