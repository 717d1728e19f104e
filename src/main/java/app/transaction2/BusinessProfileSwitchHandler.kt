/*
 * Handles the outcomes of a business profile switch on behalf of TransactionHistoryFragment. When
 * a profile is selected, it removes the stored business id and transaction filter, rebuilds the
 * filters and the profile menu, closes any open outlet filter dialog and reloads the transactions.
 * A blocked switch opens the home screen marked as terminated, and a cancelled switch shows
 * MerchantManagementFragment in the detail container.
 */
package app.transaction2

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.feature.filter.OutletFilterFragment
import app.intent.HomeIntent
import app.intent.ManagementIntent
import app.merchant.model.BusinessProfileResponse
import app.view.showFragment
import com.daltabex.payway.R
import com.daltabex.payway.feature.home.SwitchBusinessProfileDelegate
import com.daltabex.payway.feature.management.outlet.fragment.MerchantManagementFragment

internal class BusinessProfileSwitchHandler(
    private val owner: TransactionHistoryFragment
) : SwitchBusinessProfileDelegate.BusinessProfileListener {
    override fun onProfileSelected(businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary) {
        val arguments = owner.arguments
        // With no arguments, a new empty Bundle is set, so later reads of the fragment's arguments
        // find a Bundle without either key.
        if (arguments == null) {
            owner.arguments = Bundle().apply {
                remove("ARG_BUSINESS_ID")
                remove("ARG_TRANSACTION_FILTER")
            }
        } else {
            arguments.remove("ARG_BUSINESS_ID")
            arguments.remove("ARG_TRANSACTION_FILTER")
        }
        ManagementIntent(owner.requireActivity().intent).apply {
            putExtra("BUSINESS_ID", null as String?)
            putExtra("TRANSACTION_FILTER", null as Parcelable?)
        }
        // Runs after the keys are removed, so these calls can no longer read the old business id
        // or filter from the arguments.
        owner.initFilters()
        owner.updateBusinessProfileMenu()
        val outletFilterFragment = owner.childFragmentManager
            .findFragmentByTag("FilterByOutletDialogFragment") as? OutletFilterFragment
        // An outlet filter dialog found under its tag is closed before the transaction list is
        // refreshed.
        if (outletFilterFragment != null) {
            outletFilterFragment.dismissWithFlag(false)
            outletFilterFragment.dismiss()
        }
        owner.refreshTransactions()
    }

    override fun onSwitchBlocked() {
        owner.startActivity(HomeIntent(owner.requireContext(), false).apply {
                businessProfileTerminated = true
                // Assigning flags replaces any flags that HomeIntent already set. CLEAR_TOP
                // finishes the activities above an existing home activity in the task.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        )
    }

    override fun onSwitchCancelled() {
        val fragment = MerchantManagementFragment.newInstance(0, false)
        owner.childFragmentManager.showFragment(
            R.id.trnxDetailFragmentContainer,
            fragment,
            "MerchantManagementFragment"
        )
    }
}
