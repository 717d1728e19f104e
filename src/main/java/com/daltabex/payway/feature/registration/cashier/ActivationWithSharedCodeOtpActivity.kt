/*
 * Hosts ActivationOtpFragment as a non-interactive screen and copies the masked phone number and
 * the expiry interval from the launching intent into the fragment's arguments.
 */
package com.daltabex.payway.feature.registration.cashier

import android.os.Bundle
import activation2.ActivationOtpFragment
import app.appwidget.netsales.WidgetAppIntent
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class ActivationWithSharedCodeOtpActivity : FragmentHostActivity() {
    override fun isInteractive(): Boolean = false

    override fun createFragment(): BaseFragment<*> {
        val maskedPhoneNumber: WidgetAppIntent = WidgetAppIntent(intent)
        // A missing extra becomes an empty string, so the fragment never gets a null number.
        val maskedNumber = maskedPhoneNumber.getStringExtra("MASKED_PHONE_NUMBER").orEmpty()
        // If the extra is missing, the interval defaults to 30. It is read as EXPIRED_INTERVAL but
        // stored under ARG_EXPIRED_INTERVAL.
        val expiredInterval = maskedPhoneNumber.getLongExtra("EXPIRED_INTERVAL", 30)

        val fragment = ActivationOtpFragment()
        // Both branches end with the same two entries. The else branch writes them into the bundle
        // the fragment already has, replacing any values under the same keys.
        if (fragment.arguments == null) {
            val bundle = Bundle()
            bundle.putString("MASKED_PHONE_NUMBER", maskedNumber)
            bundle.putLong("ARG_EXPIRED_INTERVAL", expiredInterval)
            fragment.arguments = bundle
        } else {
            val arguments = fragment.arguments
            if (arguments != null) {
                arguments.putString("MASKED_PHONE_NUMBER", maskedNumber)
                arguments.putLong("ARG_EXPIRED_INTERVAL", expiredInterval)
            }
        }
        return fragment
    }
}
