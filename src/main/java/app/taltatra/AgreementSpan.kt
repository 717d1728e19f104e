package app.taltatra

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.daltabex.payway.R
import app.util.ColorUtils

class AgreementSpan(private val fragment: UsageAgreementFragment) : ClickableSpan() {

    /**
     * The third box opens terms and any other view opens the privacy policy, matching the labels
     * set in UsageAgreementFragment.
     */
    override fun onClick(view: View) {
        fragment.apply {
            if (view == binding.thirdCheckBox.content) {
                usageAgreementDetailDelegate.showTerms()
            } else {
                usageAgreementDetailDelegate.showPrivacyPolicy()
            }
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        // Set after super so the charcoal colour replaces the link colour, while the rest of the
        // default link styling is kept.
        textPaint.color = ColorUtils.getColor(fragment.requireContext(), R.color.charcoal)
    }

}
