/*
 * Applies each profile-loading state to the management screen, whose fragment owns the binding,
 * the profile adapter and the child fragments. A result resets header mode, appends the profiles,
 * reports the first item as loaded and scrolls to the profile whose id is in the fragment
 * arguments. A lost connection collapses the app bar and forwards the no-connection state to the
 * child fragments. Other states hide loading, forward an update or show an error.
 */
package app.cashback.ui3

import app.business.state.ProfileState
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment
import kotlin.jvm.internal.Lambda

class BusinessProfileStateHandler(
    private val fragment: MerchantManagementFragment
) : Lambda<Unit>(1), (ProfileState) -> Unit {
    override fun invoke(state: ProfileState) {
        when (state) {
            is ProfileState.EmptyState -> fragment.hideLoading()
            is ProfileState.ResultState -> {
                val businessProfiles = state.items
                fragment.binding.scrollView.isNestedScrollingEnabled = true
                fragment.setupToolbarComponents(false)
                // Leaving header mode resets the selection to the first row and redraws the whole
                // list before the new profiles are appended.
                if (fragment.businessProfileAdapter.hasHeader) {
                    fragment.businessProfileAdapter.run {
                        hasHeader = false
                        selectedPosition = 0
                        notifyDataSetChanged()
                    }
                }
                fragment.businessProfileAdapter.appendItems(businessProfiles)
                // The adapter's first item, which may predate this batch, gets position 0 and is
                // reported as loaded; an empty adapter skips this.
                fragment.businessProfileAdapter.items.firstOrNull()?.let {
                    it.position = 0
                    fragment.onBusinessProfileLoaded(it)
                }
                val businessProfileId = fragment.requireArguments().getString("ARG_BUSINESS_PROFILE_ID")
                if (businessProfileId != null) {
                    val businessProfileToShow = fragment.businessProfileAdapter.items
                        .indexOfFirst {
                            it.id == businessProfileId
                        }.let {
                            // If no item has the requested id, indexOfFirst gives -1 and the list
                            // scrolls to row 0.
                            if (it == -1) 0 else it
                        }
                    fragment.binding.recyclerView.scrollToPosition(businessProfileToShow)
                }
            }
            is ProfileState.ProfileUpdated ->
                fragment.onProfileUpdated(state.businessProfileSummary)
            is ProfileState.ErrorState -> fragment.showError(state.error)
            is ProfileState.NoConnectionState -> {
                fragment.toolbarTitle = fragment.getString(R.string.text_manage_business)
                fragment.binding.appBar.setExpanded(false, true)
                fragment.binding.scrollView.isNestedScrollingEnabled = false
                if (fragment.businessProfileAdapter.hasHeader) {
                    fragment.businessProfileAdapter.run {
                        hasHeader = false
                        selectedPosition = 0
                        notifyDataSetChanged()
                    }
                }
                // Each child lookup is null-safe, so only the child fragments that are found
                // receive showNoConnection.
                fragment.getOutletFragment()?.showNoConnection()
                fragment.getCashierFragment()?.showNoConnection()
                fragment.getCashbackFragment()?.showNoConnection()
            }
            else -> {}
        }
    }
}
