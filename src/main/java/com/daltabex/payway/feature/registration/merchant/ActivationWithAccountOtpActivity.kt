/*
 * Hosts AccountActivationOtpFragment as a non-interactive screen. It forwards the masked phone
 * number, the expiry interval, the credential data object and both referral codes from the
 * launching intent into the fragment's arguments.
 */
package com.daltabex.payway.feature.registration.merchant

import android.os.Bundle
import app.appwidget.netsales.WidgetAppIntent
import app.credential.ValbeTroData
import app.taltatra.AccountActivationOtpFragment
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class ActivationWithAccountOtpActivity : FragmentHostActivity(){

    override fun isInteractive(): Boolean = false

    override fun createFragment(): BaseFragment<*> {
        val intent: WidgetAppIntent = WidgetAppIntent(intent)
        // A missing number becomes an empty string.
        val maskedPhoneNumber = intent.getStringExtra("MASKED_PHONE_NUMBER").orEmpty()
        // If the extra is missing, the interval defaults to 30. It is stored under
        // ARG_EXPIRED_INTERVAL.
        val expiredInterval = intent.getLongExtra("EXPIRED_INTERVAL", 30)
        // This extra is required. If the extras are missing or hold no entry under
        // RESET_CREDENTIAL_DATA, the cast to the non-null type throws. The value is stored under
        // ARG_RESET_CREDENTIAL_DATA.
        val valbeTroData = intent.extras?.get("RESET_CREDENTIAL_DATA") as ValbeTroData
        // Both referral codes pass through unchanged and may be null. They keep the same keys in
        // the fragment's arguments.
        val linkReferralCode = intent.getStringExtra("LINK_REFERRAL_CODE")
        val enteredReferralCode = intent.getStringExtra("ENTERED_REFERRAL_CODE")

        val fragment = AccountActivationOtpFragment()
        // Both branches write the same five entries. The else branch overwrites matching keys in
        // an existing bundle.
        if (fragment.arguments == null) {
            val bundle = Bundle()
            bundle.putString("MASKED_PHONE_NUMBER", maskedPhoneNumber)
            bundle.putParcelable("ARG_RESET_CREDENTIAL_DATA", valbeTroData)
            bundle.putLong("ARG_EXPIRED_INTERVAL", expiredInterval)
            bundle.putString("LINK_REFERRAL_CODE", linkReferralCode)
            bundle.putString("ENTERED_REFERRAL_CODE", enteredReferralCode)
            fragment.arguments = bundle
        } else {
            val arguments = fragment.arguments
            if (arguments != null) {
                arguments.putString("MASKED_PHONE_NUMBER", maskedPhoneNumber)
                arguments.putParcelable("ARG_RESET_CREDENTIAL_DATA", valbeTroData)
                arguments.putLong("ARG_EXPIRED_INTERVAL", expiredInterval)
                arguments.putString("LINK_REFERRAL_CODE", linkReferralCode)
                arguments.putString("ENTERED_REFERRAL_CODE", enteredReferralCode)
            }
        }
        return fragment
    }
}
