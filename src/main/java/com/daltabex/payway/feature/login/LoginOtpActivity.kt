/*
 * Hosts an OtpFragment and copies the masked phone number, the expiry interval and the password
 * hint from the launching intent into its arguments. It reports that it needs no authentication.
 */
package com.daltabex.payway.feature.login

import android.os.Bundle
import app.intent.AppNavigationIntent
import app.notifications.host.FragmentHostActivity
import app.onboarding.OtpFragment
import app.ui.BaseFragment

class LoginOtpActivity : FragmentHostActivity() {

    override fun requiresAuthentication(): Boolean = false

    override fun createFragment(): BaseFragment<*> {
        val nav = AppNavigationIntent(intent)
        // A missing masked number becomes an empty string, while a missing hint stays null.
        val maskedPhoneNumber = nav.getStringExtra("MASKED_PHONE_NUMBER").orEmpty()
        // Falls back to 30 when the intent has no EXPIRED_INTERVAL. The value is stored under the
        // different key ARG_EXPIRED_INTERVAL, while the other two values keep their intent key
        // names.
        val expiredInterval = nav.getLongExtra("EXPIRED_INTERVAL", 30L)
        val passwordHint = nav.getStringExtra("PASSWORD_HINT")
        val fragment = OtpFragment()
        if (fragment.arguments == null) {
            fragment.arguments = Bundle().apply {
                putString("MASKED_PHONE_NUMBER", maskedPhoneNumber)
                putLong("ARG_EXPIRED_INTERVAL", expiredInterval)
                putString("PASSWORD_HINT", passwordHint)
            }
        } else {
            fragment.arguments?.apply {
                putString("MASKED_PHONE_NUMBER", maskedPhoneNumber)
                putLong("ARG_EXPIRED_INTERVAL", expiredInterval)
                putString("PASSWORD_HINT", passwordHint)
            }
        }
        return fragment
    }
}
