/*
 * Makes the agreement link text in the bottom sheet open the usage agreement page, and draws that
 * text in the charcoal color.
 */
package app.home.actions

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.appwidget.netsales.WidgetAppIntent
import com.daltabex.payway.R
import com.daltabex.payway.feature.home.KhQrUsageAgreementBottomSheet

class AgreementClickableSpan(private val dialog: KhQrUsageAgreementBottomSheet) : ClickableSpan() {
    override fun onClick(widget: View) {
        val requireActivity = dialog.fragment.requireActivity()
        val termsInUrl = dialog.termsInfo.usageAgreement?.usageAgreementUrl
        // A null or empty URL becomes an empty string, so WidgetAppIntent always gets a non-null
        // String.
        val url = if (termsInUrl.isNullOrEmpty()) "" else termsInUrl
        requireActivity.startActivity(WidgetAppIntent(requireActivity, url))
    }

    override fun updateDrawState(drawState: TextPaint) {
        // super sets the paint's link color and the underline; the color set after it replaces the
        // link color, while the underline stays.
        super.updateDrawState(drawState)
        drawState.color = ContextCompat.getColor(dialog.context, R.color.charcoal)
    }
}
