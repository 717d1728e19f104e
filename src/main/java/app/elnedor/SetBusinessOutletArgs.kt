/*
 * Stores the business and outlet IDs that ChooseOutletDialog uses to re-select the matching row
 * after loading; if either is null, no row is re-selected.
 */
package app.elnedor

import android.os.Bundle
import app.elnedor.ChooseOutletDialog.Companion.ARG_SELECTED_BUSINESS_ID
import app.elnedor.ChooseOutletDialog.Companion.ARG_SELECTED_OUTLET_ID

class SetBusinessOutletArgs(
    private val businessId: String?,
    private val outletId: String?
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putString(ARG_SELECTED_BUSINESS_ID, businessId)
        bundle.putString(ARG_SELECTED_OUTLET_ID, outletId)
    }

}
