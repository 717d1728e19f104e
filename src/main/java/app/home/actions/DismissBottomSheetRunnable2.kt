/*
 * When run, dismisses the home fragment's direct payment link sheet; nothing happens if that sheet
 * is currently null.
 */
package app.home.actions

import androidx.drawerlayout.widget.DrawerLayout
import com.daltabex.payway.feature.home.HomeFragment

class DismissBottomSheetRunnable2(
    private val drawerLayout: DrawerLayout,
    private val homeFragment: HomeFragment
) : Runnable {
    override fun run() {
        homeFragment.directPaymentLinkSheet?.dismiss()
    }

}
