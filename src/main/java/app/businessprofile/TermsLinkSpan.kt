/*
 * Clickable terms label in the agreement dialog: it is drawn in charcoal, and a tap opens the
 * payment method's usage agreement URL through a dialog-style WidgetAppIntent.
 */
package app.businessprofile

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.appwidget.netsales.WidgetAppIntent
import androidx.core.content.ContextCompat
import com.daltabex.payway.R

class TermsLinkSpan(private val dialog: PaymentOptionAgreementDialog) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Replaces the link color that super applied; the underline stays.
        ds.color = ContextCompat.getColor(dialog.requireContext(), R.color.charcoal)
    }

    override fun onClick(v: View) {
        val act = dialog.requireActivity()
        act.startActivity(WidgetAppIntent(act, dialog.paymentListItem.usageAgreement?.usageAgreementUrl.orEmpty(), isDialog = true))
    }
}
