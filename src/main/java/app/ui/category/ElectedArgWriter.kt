/*
 * Writes only the elected category into an argument bundle, under the same key that
 * ArgsBundleWriter uses.
 */
package app.ui.category

import android.os.Bundle
import app.merchant.model.BusinessCategory

class ElectedArgWriter(private val elected: BusinessCategory) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        it.putParcelable("ELECTED_BUSINESS_CATEGORY", elected)
    }
}
