/*
 * When run, dismisses the fragment's direct payment link sheet if one is set; a null sheet makes
 * it a no-op. HomeEventHandler posts it 300 ms after sharing a link.
 */
package app.home.actions

import androidx.drawerlayout.widget.DrawerLayout
import com.daltabex.payway.feature.home.HomeFragment

class DismissBottomSheetRunnable(private val layout: DrawerLayout, private val homeFragment: HomeFragment) : Runnable {

    override fun run() {

        homeFragment.directPaymentLinkSheet?.dismiss()

    }
}
