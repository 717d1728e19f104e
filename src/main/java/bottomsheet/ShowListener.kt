/*
 * Bound to one dialog when it is constructed; onShow ignores the DialogInterface it receives and
 * calls applyPeekState on that dialog.
 */
package bottomsheet

import android.content.DialogInterface

/**
 * Applies the dialog's peek state once it is shown, when the sheet has been laid out and its
 * behavior can settle into the requested state.
 */
class ShowListener(private val dialog: ExpandableBottomSheetDialog) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        dialog.applyPeekState()
    }
}
