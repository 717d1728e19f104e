/*
 * Hosts a ChangePasswordFragment, which is created with no arguments, and lets the screen open
 * without requiring authentication.
 */
package com.daltabex.payway.feature.setting.changepassword

import app.changepassword.ChangePasswordFragment
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class ChangePasswordActivity : FragmentHostActivity() {

    override fun requiresAuthentication(): Boolean {
        return false
    }

    override fun createFragment(): BaseFragment<*> {
        return ChangePasswordFragment()
    }
}
