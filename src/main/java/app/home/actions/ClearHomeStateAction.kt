/*
 * Signs the user out by calling signOut on the value held by the fragment's sharedStateLazy.
 */
package app.home.actions

import com.daltabex.payway.feature.home.HomeFragment

class ClearHomeStateAction(private val homeFragment: HomeFragment) : () -> Unit {

    override fun invoke() {

        homeFragment.sharedStateLazy.value.signOut()

    }
}
