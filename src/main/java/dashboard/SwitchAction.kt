/*
 * Handles the cashback toggle. It stores the new value in the shared boolean before telling the
 * listener through onCashbackToggled.
 */
package dashboard

import dashboard.PagerDashboardAdapter as DashboardPagerAdapter
import kotlin.jvm.internal.Ref

class SwitchAction(
    private val state: Ref.BooleanRef,
    private val listener: DashboardPagerAdapter.PagerDashboardCallbacks
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        state.element = p1

        listener.onCashbackToggled(show = p1)
    }
}
