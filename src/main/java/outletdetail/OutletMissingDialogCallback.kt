/*
 * Builds the outlet info from the fragment's current state when invoked. With no listener
 * attached, no info is built or sent.
 */
package outletdetail

import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment

/**
 * Confirm action of the "outlet is missing the city" prompt: hands the outlet's location to the
 * fragment's listener, as the prompt shown by applyBusinessProfile does.
 */
class OutletMissingDialogCallback(private val fragment: OutletDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.listener?.onOutletUpdated(fragment.createOutletInfo())
    }
}
