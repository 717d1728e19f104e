/*
 * Limits the height of the transaction details bottom sheet when its dialog is shown. It finds the
 * Material design_bottom_sheet container and, once that container has been laid out, shrinks it to
 * the screen height minus the toolbar height if it is taller.
 */
package app.transaction2

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import com.daltabex.payway.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val fragment: TransactionDetailsBottomSheet) :
    DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        val designBottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        val bottomSheet = if (designBottomSheet is ViewGroup) designBottomSheet else null
        bottomSheet?.let {
            // Example: a 2000 px screen with a 168 px toolbar gives 1832; a sheet measured at 1900
            // px is set to 1832, and one at 1500 px is left as it is.
            val maxHeight = (fragment.resources.displayMetrics.heightPixels
                    - fragment.resources.getDimensionPixelOffset(R.dimen.toolbar_height))
            val behavior = BottomSheetBehavior.from(it)
            // doOnLayout runs at once if the view is already laid out and not waiting for a new
            // layout, and otherwise after its next layout.
            it.doOnLayout { sheet -> if (sheet.height > maxHeight) sheet.updateLayoutParams { height = maxHeight } }
        }
    }
}
