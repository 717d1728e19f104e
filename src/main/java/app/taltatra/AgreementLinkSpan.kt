/*
 * Makes a span's click open either the terms or the privacy policy, and draws the link in
 * charcoal. The choice depends on which view of the bottom sheet was clicked.
 */
package app.taltatra

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.ui.binding.ThreeCheckBoxBinding
import androidx.core.content.ContextCompat
import com.daltabex.payway.R
import com.daltabex.payway.feature.registration.merchant.fragment.UsageAgreementBottomSheet

/**
 * Listener for opening link
 */
class AgreementLinkSpan(private val sheet: UsageAgreementBottomSheet) : ClickableSpan() {

    /**
     * The sheet's viewBinding must be a ThreeCheckBoxBinding, or the cast throws.
     */
    override fun onClick(widget: View) {
        // A click on checkBox3's content view opens the terms. A click on any other widget opens
        // the privacy policy.
        when (widget) {
            (sheet.viewBinding as ThreeCheckBoxBinding).checkBox3.getContent() -> sheet.viewModel.showTerms()
            else -> sheet.viewModel.showPrivacyPolicy()
        }
    }

    override fun updateDrawState(drawState: TextPaint) {
        // super runs first so the default link styling is applied; only the colour is then
        // replaced.
        super.updateDrawState(drawState)
        drawState.color = ContextCompat.getColor(sheet.context, R.color.charcoal)
    }
}
