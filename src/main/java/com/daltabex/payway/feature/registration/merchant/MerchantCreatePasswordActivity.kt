/*
 * Hosts CreatePasswordFragment as a non-interactive screen and passes it the user name and the
 * link referral code from the launching intent.
 */
package com.daltabex.payway.feature.registration.merchant

import android.os.Bundle
import app.appwidget.netsales.WidgetAppIntent
import app.taltatra.CreatePasswordFragment
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class MerchantCreatePasswordActivity : FragmentHostActivity() {

    override fun isInteractive(): Boolean = false

    override fun createFragment(): BaseFragment<*> {
        val intent: WidgetAppIntent = WidgetAppIntent(intent)
        // The name is read as user_name and stored as ARG_USER_NAME. If it is missing, it becomes
        // an empty string.
        val userName = intent.getStringExtra("user_name").orEmpty()
        // The referral code has no fallback and keeps the key REFERRAL_CODE, so a missing code
        // reaches the fragment as a null entry.
        val linkReferralCode = intent.getStringExtra("REFERRAL_CODE")

        val fragment = CreatePasswordFragment()
        // The else branch adds both entries to arguments the fragment already holds and overwrites
        // any matching keys.
        if (fragment.arguments == null) {
            val bundle = Bundle()
            bundle.putString("ARG_USER_NAME", userName)
            bundle.putString("REFERRAL_CODE", linkReferralCode)
            fragment.arguments = bundle
        } else {
            val arguments = fragment.arguments
            if (arguments != null) {
                arguments.putString("ARG_USER_NAME", userName)
                arguments.putString("REFERRAL_CODE", linkReferralCode)
            }
        }
        return fragment
    }
}
