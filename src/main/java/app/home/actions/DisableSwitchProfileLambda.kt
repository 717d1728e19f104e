/*
 * Asks the home fragment's delegate to show the switch sheet with false; EnableSwitchProfileLambda
 * passes true.
 */
package app.home.actions

import com.daltabex.payway.feature.home.HomeFragment

class DisableSwitchProfileLambda(private val homeFragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        homeFragment.switchBusinessProfileDelegate.showSwitchSheet(false)
    }
}
