/*
 * Hosts an OtpFragment. Through a WidgetAppIntent wrapper it reads a masked phone number, the
 * reset ValbeTroData and an expiry interval from the launching intent, then stores them as
 * fragment arguments. The screen is never reported as interactive.
 */
package com.daltabex.payway.feature.setting.valbetro.activity

import android.os.Bundle
import app.appwidget.netsales.WidgetAppIntent
import app.credential.ValbeTroData
import app.notifications.host.FragmentHostActivity
import app.valbetro.OtpFragment
import app.ui.BaseFragment

class ValbeTroOtpActivity : FragmentHostActivity() {

    override fun isInteractive() = false

    /**
     * @see FragmentHostActivity.createFragment
     */
    override fun createFragment(): BaseFragment<*> {

        val widgetAppIntentReader = WidgetAppIntent(intent)
        // orEmpty turns a missing extra into an empty string, so the fragment always receives a
        // non-null value.
        val maskedData = widgetAppIntentReader.getStringExtra("MASKED_PHONE_NUMBER").orEmpty()
        // Read under the lower-case key reset_credential_data. The cast throws if the value is
        // absent, because null cannot become ValbeTroData.
        val credentialData =
            widgetAppIntentReader.extras?.get("reset_credential_data") as ValbeTroData
        // Defaults to 0 when the intent has no expired_in extra, and is forwarded under
        // ARG_EXPIRED_INTERVAL.
        val expiredInterval =
            widgetAppIntentReader.getLongExtra("expired_in", 0)

        return OtpFragment().apply {
            when (val arguments = this.arguments) {
                null -> this.arguments = Bundle().apply {
                    putString("MASKED_PHONE_NUMBER", maskedData)
                    putParcelable("ARG_RESET_CREDENTIAL_DATA", credentialData)
                    putLong("ARG_EXPIRED_INTERVAL", expiredInterval)
                }

                else -> {
                    arguments.putString("MASKED_PHONE_NUMBER", maskedData)
                    arguments.putParcelable(
                        "ARG_RESET_CREDENTIAL_DATA",
                        credentialData
                    )
                    arguments.putLong("ARG_EXPIRED_INTERVAL", expiredInterval)
                }
            }
        }
    }
}
