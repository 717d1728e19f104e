/*
 * Writes the elected category and the category list into an argument bundle under fixed keys, and
 * leaves out any value that is null.
 */
package app.ui.category

import android.os.Bundle
import app.merchant.model.BusinessCategory

class ArgsBundleWriter(
    private val electedCategory: BusinessCategory?,
    private val categories: ArrayList<BusinessCategory>?
) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        // A null value leaves its key absent, so a reader of the bundle gets null back for it.
        electedCategory?.let { category ->
            it.putParcelable("ELECTED_BUSINESS_CATEGORY", category)
        }
        categories?.let { items ->
            it.putParcelableArrayList("BUSINESS_CATEGORIES", items)
        }
    }
}
