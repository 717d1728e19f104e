/*
 * Handles selection of the management screen's tab at position 2 by hiding its new-feature badge
 * and resetting the cashback fragment's loading state; reselect and unselect do nothing.
 */
package app.cashback.ui3

import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment
import com.google.android.material.tabs.TabLayout
import app.ui.binding.TapTitleBinding
import app.ui2.hideWithFade

class MerchantTabSelectedListener(
    private val merchantManagementFragment: MerchantManagementFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab yields a null position and skips the block.
        if (tab?.position == 2) {
            // Without a custom view, neither the badge nor the loading state is touched.
            tab.customView?.let {
                val binding = TapTitleBinding.bind(it)
                binding.newFeature.apply {
                    background = null
                    hideWithFade(false)
                }
                // A page whose view is not made yet (the pager opening on this tab) has no loading state.
                merchantManagementFragment.getCashbackFragment()?.takeIf { it.view != null }?.resetLoadingState()
            }
        }
    }
}
