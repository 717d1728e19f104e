/*
 * Wraps the fragment's reloadHome as a no-argument function that can be passed as a callback.
 */
package app.home.actions

import com.daltabex.payway.feature.home.HomeFragment

class ReloadHomeAction(private val homeFragment: HomeFragment) : () -> Unit {

    override fun invoke() {

        homeFragment.reloadHome()

    }
}
