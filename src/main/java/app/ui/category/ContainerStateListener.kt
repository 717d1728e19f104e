/*
 * Reacts to state changes of a bottom sheet container. When the sheet collapses or hides, it fades
 * out the divider and hides the keyboard. In any other state it fades the divider back in.
 */
package app.ui.category

import androidx.viewbinding.ViewBinding
import android.view.View
import app.ui2.fadeIn
import app.ui2.hideWithFade
import app.ui3.ViewUtils
import com.daltabex.payway.ui.widget.bottomsheet.BaseBottomSheetContainer
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ContainerStateListener(
    wrapper: BaseBottomSheetContainer<*>,
) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * An unchecked cast of the wildcard container, so that fields of its binding can be read.
     */
    @Suppress("UNCHECKED_CAST")
    private val container: BaseBottomSheetContainer<ViewBinding> =
        wrapper as BaseBottomSheetContainer<ViewBinding>

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Sliding needs no handling here.
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // STATE_HIDDEN counts as collapsed too, so dismissing the sheet also hides the keyboard.
        val isCollapsed =
            newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN
        val binding = container.binding
        if (isCollapsed) {
            binding.dividerView.hideWithFade(false)
            ViewUtils.hideKeyboard(container.context.value, binding.root)
        } else if (!isCollapsed) {
            binding.dividerView.fadeIn(false)
        }
    }
}
