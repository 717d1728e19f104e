/*
 * When told the target became visible, promotes a half-expanded bottom sheet to fully expanded;
 * any other state, or a false flag, leaves it unchanged.
 */
package app.ui.listeners

import com.daltabex.payway.core.ui.view.BaseBottomSheetWrapper
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ExpandOnVisibleAction(private val wrapper: BaseBottomSheetWrapper<*>) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible && wrapper.bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            wrapper.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
