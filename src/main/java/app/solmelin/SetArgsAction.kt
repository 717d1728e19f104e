/*
 * Writes a PaymentCategories object and a selected position into any Bundle passed in, under fixed
 * argument keys.
 */
package app.solmelin

import android.os.Bundle
import app.merchant.model.PaymentCategories

class SetArgsAction(
    private val categories: PaymentCategories,
    private val selectedPosition: Int,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("ARG_PAYMENT_CATEGORIES", categories)
        bundle.putInt("ARG_SELECTED_POSITION", selectedPosition)
    }
}
