/*
 * Forwards every slide and state-change event from a bottom sheet behavior to the given sheet, so
 * the sheet reacts through its own onSlide and onStateChanged methods.
 */
package app.ui.category

import android.view.View
import androidx.viewbinding.ViewBinding
import com.daltabex.payway.ui.widget.bottomsheet.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetSlideListener(private val sheet: BaseBottomSheet<*, *>) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        sheet.onSlide(bottomSheet, slideOffset)
    }
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        sheet.onStateChanged(bottomSheet, newState)
    }
}
