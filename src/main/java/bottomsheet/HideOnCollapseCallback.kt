/*
 * Turns every collapse into hidden, so the sheet never rests collapsed; the dialog's hide() relies
 * on this to take the sheet off screen.
 */
package bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class HideOnCollapseCallback(private val dialog: ExpandableBottomSheetDialog) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            dialog.behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }
}
