/*
 * When invoked, shows the home fragment's dialog for a missing primary outlet.
 */
package app.home.actions

import com.daltabex.payway.feature.home.HomeFragment

class RefreshHomeLambda(private val homeFragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        homeFragment.showNoPrimaryOutletDialog()
    }
}
