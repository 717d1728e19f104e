/*
 * When the flag is true, lifts a half-expanded sheet to fully expanded. Collapsed, hidden or
 * already expanded sheets, and false flags, are left unchanged.
 */
package app.ui.category

import android.view.View
import androidx.viewbinding.ViewBinding
import com.daltabex.payway.ui.widget.bottomsheet.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ExpandSheetOnVisible(private val sheet: BaseBottomSheet<*, *>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it && sheet.bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            sheet.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
