/*
 * Hosts a new AccountNameFragment, with no arguments, in a FragmentHostActivity that is not
 * interactive.
 */
package com.daltabex.payway.feature.registration.cashier

import activation2.AccountNameFragment
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class CashierCreateUsernameActivity : FragmentHostActivity() {
    override fun isInteractive(): Boolean = false

    override fun createFragment(): BaseFragment<*> {
        return AccountNameFragment()
    }
}
