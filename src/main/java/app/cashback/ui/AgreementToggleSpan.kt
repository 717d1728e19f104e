/*
 * A clickable span that flips the sheet's agreement checkbox each time its text is tapped.
 */
package app.cashback.ui

import android.view.View
import app.ui.helpers.NoUnderlineClickableSpan

class AgreementToggleSpan(
    val fragment: JoinCashbackSheet
) : NoUnderlineClickableSpan() {
    override fun onClick(widget: View) {
        fragment.binding.header.checkBox.run {
            setChecked(!isChecked())
        }
    }
}
