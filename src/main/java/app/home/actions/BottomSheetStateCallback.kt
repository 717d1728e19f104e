/*
 * Keeps the business switcher sheet from being dragged closed: whenever its behavior reports
 * collapsed or hidden, the state is set straight back to half expanded.
 */
package app.home.actions

import android.view.View
import com.daltabex.payway.feature.home.SwitchBusinessFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(private val sheetFragment: SwitchBusinessFragment) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(view: View, newState: Int) {
        // A collapsed or hidden sheet is pulled back to half height
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheetFragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    /**
     * Slide offsets need no handling, because only the settled state decides whether the sheet is
     * pulled back.
     */
    override fun onSlide(view: View, slideOffset: Float) {
    }
}
