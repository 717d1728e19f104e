/*
 * Given a true visibility flag, moves a half-expanded bottom sheet container to fully expanded;
 * any other state, or a false flag, leaves it unchanged.
 */
package app.ui.category

import androidx.viewbinding.ViewBinding
import com.daltabex.payway.ui.widget.bottomsheet.BaseBottomSheetContainer
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ExpandContainerOnVisible(wrapper: BaseBottomSheetContainer<*>) : (Boolean) -> Unit {
    /**
     * An unchecked cast of the wildcard container, so that its behavior can be read.
     */
    @Suppress("UNCHECKED_CAST")
    private val container: BaseBottomSheetContainer<ViewBinding> =
        wrapper as BaseBottomSheetContainer<ViewBinding>

    override fun invoke(it: Boolean) {
        if (it && container.bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            container.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
