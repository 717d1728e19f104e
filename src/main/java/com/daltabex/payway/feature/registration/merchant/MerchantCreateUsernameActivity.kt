/*
 * Hosts MerchantCreateUsernameFragment as a non-interactive screen and forwards the link and
 * entered referral codes from the launching intent. The intent is read through a
 * MiniAppDetailIntent wrapper.
 */
package com.daltabex.payway.feature.registration.merchant

import android.os.Bundle
import app.intent.MiniAppDetailIntent
import app.taltatra.MerchantCreateUsernameFragment
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class MerchantCreateUsernameActivity : FragmentHostActivity() {

    override fun isInteractive(): Boolean = false

    override fun createFragment(): BaseFragment<*> {
        val intent: MiniAppDetailIntent = MiniAppDetailIntent(intent)
        // Both codes keep their extra keys in the fragment's arguments. Neither has a fallback, so
        // a missing code is stored as null.
        val linkReferralCode = intent.getStringExtra("LINK_REFERRAL_CODE")
        val enteredReferralCode = intent.getStringExtra("ENTERED_REFERRAL_CODE")

        val fragment = MerchantCreateUsernameFragment()
        // Whichever branch runs, the fragment ends up with the same two entries, and existing
        // values under those keys are replaced.
        if (fragment.arguments == null) {
            val bundle = Bundle()
            bundle.putString("LINK_REFERRAL_CODE", linkReferralCode)
            bundle.putString("ENTERED_REFERRAL_CODE", enteredReferralCode)
            fragment.arguments = bundle
        } else {
            val arguments = fragment.arguments
            if (arguments != null) {
                arguments.putString("LINK_REFERRAL_CODE", linkReferralCode)
                arguments.putString("ENTERED_REFERRAL_CODE", enteredReferralCode)
            }
        }
        return fragment
    }

}
