/*
 * Hosts the mini app services screen by handing FragmentHostActivity a new MiniAppServicesFragment
 * with no arguments.
 */
package com.daltabex.payway.feature.miniapp

import app.notifications.host.FragmentHostActivity
import app.miniapp.ui.MiniAppServicesFragment
import app.ui.BaseFragment

class MiniAppServicesActivity : FragmentHostActivity() {
    override fun createFragment(): BaseFragment<*> {
        return MiniAppServicesFragment()
    }
}
