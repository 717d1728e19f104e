/*
 * A Bundle-filling callback that writes the outlet as a parcelable and the business profile id
 * under their argument keys.
 */
package app.cashback.ui2

import android.os.Bundle
import app.merchant.model.OutletSummary

class SetOutletArgs(
    private val outlet: OutletSummary,
    private val businessProfileId: String,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("ARG_OUTLET", outlet)
        bundle.putString("ARG_BUSINESS_PROFILE_ID", businessProfileId)
    }
}
