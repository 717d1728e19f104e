/*
 * Hosts a ValbeTroFragment with no arguments. The screen is never reported as interactive,
 * whatever the session state.
 */
package com.daltabex.payway.feature.setting.valbetro.activity

import app.notifications.host.FragmentHostActivity
import app.valbetro.ValbeTroFragment
import app.ui.BaseFragment

class ValbeTroActivity : FragmentHostActivity() {

    override fun isInteractive() = false

    /**
     * @see FragmentHostActivity.createFragment
     */
    override fun createFragment(): BaseFragment<*> {
        return ValbeTroFragment()
    }
}
