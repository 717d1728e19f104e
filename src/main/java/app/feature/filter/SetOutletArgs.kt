/*
 * Puts the outlet under SELECTED_OUTLET, which OutletFilterFragment requires in its arguments.
 */
package app.feature.filter

import android.os.Bundle
import app.merchant.model.OutletSummary

class SetOutletArgs(private val outlet: OutletSummary) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("SELECTED_OUTLET", outlet)
    }

}
