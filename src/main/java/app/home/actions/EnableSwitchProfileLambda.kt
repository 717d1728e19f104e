/*
 * Asks the home fragment's delegate to show the switch sheet with true; DisableSwitchProfileLambda
 * passes false.
 */
package app.home.actions

import com.daltabex.payway.feature.home.HomeFragment

class EnableSwitchProfileLambda(private val homeFragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        homeFragment.switchBusinessProfileDelegate.showSwitchSheet(true)
    }
}
