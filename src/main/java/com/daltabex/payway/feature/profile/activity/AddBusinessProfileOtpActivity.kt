/*
 * Hosts the OTP step of adding a business profile, copying the masked phone number, expiry
 * interval and token from the launching intent into the arguments of
 * AddBusinessProfileOtpFragment.
 */
package com.daltabex.payway.feature.profile.activity

import android.os.Bundle
import app.appwidget.netsales.WidgetAppIntent
import app.businessprofile.AddBusinessProfileOtpFragment
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class AddBusinessProfileOtpActivity : FragmentHostActivity() {
    override fun isInteractive(): Boolean = false

    override fun createFragment(): BaseFragment<*> {
        val intent = WidgetAppIntent(intent)
        // A missing phone number becomes an empty string, so this argument is never null.
        val maskedPhoneNumber = intent.getStringExtra("MASK_PHONE_NUMBER").orEmpty()
        // Falls back to 30 when the intent has no EXPIRED_INTERVAL; the value is stored under
        // ARG_EXPIRED_INTERVAL.
        val expiredInterval = intent.getLongExtra("EXPIRED_INTERVAL", 30L)
        // token stays nullable and is stored as given.
        val token = intent.getStringExtra("TOKEN")
        return AddBusinessProfileOtpFragment()
            .apply {
                if (arguments == null) {
                    arguments = Bundle().apply {
                        putString("MASKED_PHONE_NUMBER", maskedPhoneNumber)
                        putLong("ARG_EXPIRED_INTERVAL", expiredInterval)
                        putString("TOKEN", token)
                    }
                } else {
                    arguments?.apply {
                        putString("MASKED_PHONE_NUMBER", maskedPhoneNumber)
                        putLong("ARG_EXPIRED_INTERVAL", expiredInterval)
                        putString("TOKEN", token)
                    }
                }
            }
    }
}
