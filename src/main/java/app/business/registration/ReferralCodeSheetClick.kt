/*
 * When invoked, clicks the referral-code sheet's action button, but only while that button is
 * enabled, so a disabled button never fires its handler.
 */
package app.business.registration

import com.daltabex.payway.feature.registration.ReferralCodeEnteredBottomSheet

class ReferralCodeSheetClick(private val sheet: ReferralCodeEnteredBottomSheet) : Function0<Unit> {
    override fun invoke() {
        val binding = sheet.viewBinding
        if (binding.actionButton.isEnabled) {
            binding.actionButton.performClick()
        }
    }
}
