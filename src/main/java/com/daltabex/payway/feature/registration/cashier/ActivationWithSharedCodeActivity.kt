/*
 * Hosts a new ActivationWithSharedCodeFragment, with no arguments, inside a FragmentHostActivity
 * that reports itself as not interactive.
 */
package com.daltabex.payway.feature.registration.cashier

import activation2.ActivationWithSharedCodeFragment
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class ActivationWithSharedCodeActivity : FragmentHostActivity() {

    override fun isInteractive(): Boolean = false

    override fun createFragment(): BaseFragment<*> {
        return ActivationWithSharedCodeFragment()
    }
}
