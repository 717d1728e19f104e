/*
 * Adapts a position callback to screen-specific handling by switching on the kind fixed at
 * construction.
 */
package app.ui.click

import app.merchant.model.BusinessCategory
import app.ui.category.CategorySelectionFragment
import listeners.PositionCallback

/**
 * A tap on a list row, routed by [kind] to the screen in [target]. Kind 20: a business category
 * picked in CategorySelectionFragment goes to its category listener with the adapter and position.
 */
class ItemClickDispatcher(
    private val kind: Int,
    private val target: Any
) : PositionCallback<BusinessCategory> {

    override fun accept2(position: Int, v: BusinessCategory?) {
        // Kinds other than 20 fall through the when and do nothing.
        when (kind) {
            20 -> {
                val fragment = target as CategorySelectionFragment
                // A null category is dropped, and a null categoryListener skips the call through
                // the safe call.
                if (v != null) {
                    fragment.categoryListener?.onCategoryClick(fragment.adapter, v, position)
                }
            }
        }
    }
}
