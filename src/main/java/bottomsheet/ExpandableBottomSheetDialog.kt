/*
 * A BottomSheetDialog whose show() can be suppressed and whose hide() collapses the sheet instead
 * of dismissing it. HideOnCollapseCallback then moves any collapse on to hidden. Before each show,
 * applyPeekState chooses the open state from the expanded flag.
 */
package bottomsheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExpandableBottomSheetDialog(context: Context, theme: Int) :
    BottomSheetDialog(context, theme) {
    /**
     * When false, show() does nothing.
     */
    var showable = true
    /**
     * When true the sheet opens half expanded with a peek height of 0; when false it opens fully
     * expanded.
     */
    var expanded = false

    init {
        val callback = HideOnCollapseCallback(this)
        val showListener = ShowListener(this)
        behavior.addBottomSheetCallback(callback)
        setOnShowListener(showListener)
    }

    fun applyPeekState() {
        // Only hidden, collapsed or settling states are replaced; a sheet that is already expanded
        // or being dragged keeps its state.
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN
                    || behavior.state == BottomSheetBehavior.STATE_COLLAPSED
                    || behavior.state == BottomSheetBehavior.STATE_SETTLING
        ) {
            behavior.state = (
                if (expanded) {
                    // peekHeight is set before the state is assigned, since arguments are
                    // evaluated first.
                    behavior.peekHeight = 0
                    BottomSheetBehavior.STATE_HALF_EXPANDED
                } else {
                    // -1 is BottomSheetBehavior's automatic peek height.
                    behavior.peekHeight = -1
                    BottomSheetBehavior.STATE_EXPANDED
                }
            )
        }
    }

    override fun hide() {
        // The peek height is set to zero first, so the collapsed sheet shows nothing before the
        // callback hides it.
        behavior.peekHeight = 0
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun show() {
        if (showable) {
            applyPeekState()
            super.show()
        }
    }
}
