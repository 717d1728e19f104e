/*
 * Makes tappable text in the usage agreement bottom sheet that flips the sheet's check box on each
 * tap, without underlining the text.
 */
package app.home.actions

import android.view.View
import app.ui.helpers.NoUnderlineClickableSpan
import com.daltabex.payway.feature.home.KhQrUsageAgreementBottomSheet

class AgreementClickListener(private val dialog: KhQrUsageAgreementBottomSheet) : NoUnderlineClickableSpan() {
    override fun onClick(widget: View) = with(dialog.viewBinding) {
        checkBox.setChecked(!checkBox.isChecked())
    }
}
