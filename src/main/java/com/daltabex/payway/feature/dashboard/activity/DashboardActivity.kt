/*
 * Hosts the dashboard screen by giving the fragment host base a new DashboardFragment on each
 * call.
 */
package com.daltabex.payway.feature.dashboard.activity

import app.ui.BaseFragment
import app.dashboard.sales.DashboardFragment
import app.notifications.host.FragmentHostActivity

class DashboardActivity : FragmentHostActivity() {

    override fun createFragment(): BaseFragment<*> {
        return DashboardFragment()
    }
}
