/*
 * Sets the flag that makes ChooseOutletDialog request the all-outlet label.
 */
package app.elnedor

import android.os.Bundle
import app.elnedor.ChooseOutletDialog.Companion.ARG_SHOW_ALL_OUTLET_ITEM

object ShowAllOutletArgs : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putBoolean(ARG_SHOW_ALL_OUTLET_ITEM, true)
    }
}
