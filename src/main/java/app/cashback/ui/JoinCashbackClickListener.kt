/*
 * Handles both buttons of the join cashback sheet, one listener per button, with the action fixed
 * when the listener is built.
 */
package app.cashback.ui

import android.view.View

/**
 * The sheet's two buttons: 0 (next on the intro page) moves on to the eligibility page, any other
 * action (get started) goes to the click listener the host set on the sheet.
 */
internal class JoinCashbackClickListener(
    private val sheet: JoinCashbackSheet,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 0) {
            // The page switches first, and only then is the peek height animated.
            sheet.binding.viewSwitcher.showNext()
            sheet.animatePeekHeight()
        } else {
            sheet.clickListener?.onClick(view)
        }
    }
}
