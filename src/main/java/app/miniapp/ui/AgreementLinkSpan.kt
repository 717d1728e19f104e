/*
 * Makes a span of text clickable so a tap opens its URL in the owning fragment's usage agreement
 * bottom sheet, and draws that text in the charcoal colour.
 */
package app.miniapp.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.daltabex.payway.R

class AgreementLinkSpan(
    private val isAccepted: Boolean,
    private val fragment: UsageAgreementFragment,
    private val url: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (isAccepted) {
            fragment.usageAgreementBottomSheet.loadUrl(url)
        } else {
            fragment.usageAgreementBottomSheet.loadUrl(url)
        }
    }

    /**
     * This runs after super, which sets the link colour and the underline, so charcoal replaces
     * the link colour and the underline stays. requireContext throws if the fragment is detached.
     */
    override fun updateDrawState(drawState: TextPaint) {
        super.updateDrawState(drawState)
        drawState.color = androidx.core.content.ContextCompat.getColor(
            fragment.requireContext(),
            R.color.charcoal
        )
    }
}
