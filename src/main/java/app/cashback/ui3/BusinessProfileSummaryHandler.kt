/*
 * Reacts to profile state by pushing an updated business summary into the outlet detail fragment
 * and also saving it in that fragment's arguments.
 */
package app.cashback.ui3

import android.os.Bundle
import app.business.state.ProfileState
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment2

class BusinessProfileSummaryHandler(private val fragment: OutletDetailFragment2) :
    Function1<ProfileState, Unit> {

    override fun invoke(state: ProfileState) {
        // Every other state is ignored.
        if (state is ProfileState.ProfileUpdated) {
            val summary = state.businessProfileSummary
            fragment.updateSummary(summary)
            // Existing arguments are updated in place; a fresh Bundle is made only when the
            // fragment has none.
            fragment.arguments?.let {
                it.putParcelable("ARG_BUSINESS_PROFILE_SUMMARY", summary)
            } ?: run {
                fragment.arguments = Bundle().apply {
                    putParcelable("ARG_BUSINESS_PROFILE_SUMMARY", summary)
                }
            }
        }
    }
}
