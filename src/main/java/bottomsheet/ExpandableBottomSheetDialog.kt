package bottomsheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExpandableBottomSheetDialog(context: Context, theme: Int) :
    BottomSheetDialog(context, theme) {
    var showable = true
    var expanded = false

    init {
        val callback = HideOnCollapseCallback(this)
        val showListener = ShowListener(this)
        e().s(callback)
        setOnShowListener(showListener)
    }

    /**
     * Acts only from hidden, collapsed or settling; any other state is left as it is.
     */
    fun applyPeekState() {
        if (e().J == BottomSheetBehavior.STATE_HIDDEN
                    || e().J == BottomSheetBehavior.STATE_COLLAPSED
                    || e().J == BottomSheetBehavior.STATE_SETTLING
        ) {
            e().D(
                if (expanded) {
                    // peekHeight is set before e().D receives the state, since arguments are
                    // evaluated first.
                    e().peekHeight = 0
                    BottomSheetBehavior.STATE_HALF_EXPANDED
                } else {
                    // -1 is BottomSheetBehavior.PEEK_HEIGHT_AUTO.
                    e().peekHeight = -1
                    BottomSheetBehavior.STATE_EXPANDED
                }
            )
        }
    }

    override fun hide() {
        e().peekHeight = 0
        e().D(BottomSheetBehavior.STATE_COLLAPSED)
    }

    override fun show() {
        // When showable is false, show() does nothing at all.
        if (showable) {
            applyPeekState()
            super.show()
        }
    }
}
