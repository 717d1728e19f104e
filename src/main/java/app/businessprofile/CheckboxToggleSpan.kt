/*
 * Clickable span that flips the agreement dialog's checkbox, so tapping the agreement sentence
 * checks or unchecks it.
 */
package app.businessprofile

import android.view.View
import app.ui.helpers.NoUnderlineClickableSpan

class CheckboxToggleSpan(private val dialog: PaymentOptionAgreementDialog) :
        NoUnderlineClickableSpan() {

    override fun onClick(v: View) {
        dialog.binding.checkBox.setChecked(!dialog.binding.checkBox.isChecked())
    }
}
