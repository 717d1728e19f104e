/*
 * When run, opens the home fragment's drawer through the fragment's own openDrawer method.
 */
package app.home.actions

import androidx.drawerlayout.widget.DrawerLayout
import com.daltabex.payway.feature.home.HomeFragment

class OpenDrawerRunnable(private val drawerLayout: DrawerLayout, private val homeFragment: HomeFragment) : Runnable {
    override fun run() {
        homeFragment.openDrawer()
    }
}
