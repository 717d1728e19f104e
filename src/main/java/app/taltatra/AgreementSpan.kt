/*
 * A clickable span laid over the bold link text of the agreement checkboxes. A tap opens either
 * the terms or the privacy policy through the fragment's usageAgreementDetailDelegate, and the
 * link is drawn in charcoal.
 */
package app.taltatra

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.daltabex.payway.R
import androidx.core.content.ContextCompat

class AgreementSpan(private val fragment: UsageAgreementFragment) : ClickableSpan() {

    override fun onClick(view: View) {
        fragment.apply {
            // If the tapped view is the third checkbox's content, the terms open. Any other view,
            // including the second checkbox, opens the privacy policy.
            if (view == binding.thirdCheckBox.getContent()) {
                usageAgreementDetailDelegate.showTerms()
            } else {
                usageAgreementDetailDelegate.showPrivacyPolicy()
            }
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // super applies ClickableSpan's default link styling first; only the colour is replaced
        // afterwards.
        super.updateDrawState(textPaint)
        textPaint.color = ContextCompat.getColor(fragment.requireContext(), R.color.charcoal)
    }

}
