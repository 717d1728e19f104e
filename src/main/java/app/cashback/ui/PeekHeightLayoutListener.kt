/*
 * A layout listener that runs the sheet's peek-height animation and expansion once the view has
 * been laid out.
 */
package app.cashback.ui

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PeekHeightLayoutListener(
    private val view: View,
    private val fragment: JoinCashbackSheet
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val peekHeight = view.height
        ObjectAnimator.ofInt(fragment.behavior, "peekHeight", peekHeight).apply {
            duration = 500
            start()
        }
        fragment.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        fragment.behavior.skipCollapsed = true
        fragment.behavior.isFitToContents = true
        // It removes itself after the first call, so later layout passes don't restart the
        // animation and expansion.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
