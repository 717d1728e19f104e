/*
 * Hosts SharedCodePinSetupFragment as a non-interactive screen and passes the user name from the
 * launching intent to it. The name is read as key_username and stored as ARG_USER_NAME.
 */
package com.daltabex.payway.feature.registration.cashier

import android.os.Bundle
import activation2.SharedCodePinSetupFragment
import app.appwidget.netsales.WidgetAppIntent
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class CashierCreatePasswordActivity : FragmentHostActivity(){
    override fun isInteractive(): Boolean = false
    override fun createFragment(): BaseFragment<*> {
        val username: WidgetAppIntent = WidgetAppIntent(intent)
        // A missing name becomes an empty string.
        val userName = username.getStringExtra("key_username").orEmpty()

        val fragment = SharedCodePinSetupFragment()
        // If the fragment already has arguments, the name is added to them instead of to a new
        // bundle.
        if (fragment.arguments == null) {
            val bundle = Bundle()
            bundle.putString("ARG_USER_NAME", userName)
            fragment.arguments = bundle
        } else {
            val arguments = fragment.arguments
            if (arguments != null) {
                arguments.putString("ARG_USER_NAME", userName)
            }
        }
        return fragment
    }
}
