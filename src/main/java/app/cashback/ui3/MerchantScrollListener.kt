/*
 * Keeps the selected business profile in step with the list when scrolling settles, using the
 * first completely visible row of the fragment's recycler view. If that row is the adapter's
 * footer, the fragment enters footer mode and the cashback fragment's join popup is dismissed.
 * Otherwise that row's profile is selected, or only its title and logo restored, and the cashback
 * button visibility is updated. The fragment's pendingPosition carries the last handled position,
 * so each settle is compared with the previous one.
 */
package app.cashback.ui3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment

class MerchantScrollListener(
    private val fragment: MerchantManagementFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val currentTabFragment = fragment

        val binding = currentTabFragment.binding
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // -1 when no item is completely visible
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()

        // True means there is nothing to act on: no row is fully visible, or the adapter holds no
        // items.
        val targetPosition =
            if (position == -1) {
                true
            } else {
                val adapter = currentTabFragment.businessProfileAdapter
                adapter.items.isEmpty()
            }
        // Acts only once scrolling is idle (state 0) and a row is fully visible; position -1 or a
        // fling still in progress returns without touching pendingPosition.
        if (!(targetPosition || newState != 0)) {
            val adapter = currentTabFragment.businessProfileAdapter
            // The last adapter position counts as the footer only while the adapter has one; with
            // 5 positions and a footer, position 4 is the footer.
            val footerActive = if (position == adapter.itemCount - 1) {
                adapter.hasFooter
            } else {
                false
            }

            if (footerActive) {
                currentTabFragment.onFooterReached()
                currentTabFragment.setFooterMode(true)

                val cashbackFragment = currentTabFragment.getCashbackFragment()
                if (cashbackFragment != null) {
                    cashbackFragment.btnJoinNow.dismissPopup()
                }
            } else {
                currentTabFragment.setFooterMode(false)
                val businessProfile = adapter.items[position] as BusinessProfileSummary
                // The row's index is written onto the profile object itself before it is selected.
                businessProfile.position = position

                val pendingPosition = currentTabFragment.pendingPosition
                val footerActive2 = if (pendingPosition == adapter.itemCount - 1) {
                    adapter.hasFooter
                } else {
                    false
                }

                // Coming back from the footer: a different profile is selected anew, while the
                // same profile only gets its title (empty when the name is null) and logo
                // restored.
                if (footerActive2) {
                    val businessProfile2 = currentTabFragment.businessProfile
                    if (businessProfile2?.businessProfileId != businessProfile.businessProfileId) {
                        currentTabFragment.selectBusinessProfile(businessProfile)
                    } else {
                        val name = businessProfile.businessName
                        currentTabFragment.toolbarTitle = name ?: ""
                        currentTabFragment.showLogo(businessProfile.logo)
                    }
                } else if (currentTabFragment.pendingPosition != position) {
                    currentTabFragment.selectBusinessProfile(businessProfile)
                }

                val cashbackFragment2 = currentTabFragment.getCashbackFragment()
                if (cashbackFragment2 != null) {
                    cashbackFragment2.updateButtonVisibility()
                }
            }
            currentTabFragment.pendingPosition = position
        }
    }
}
