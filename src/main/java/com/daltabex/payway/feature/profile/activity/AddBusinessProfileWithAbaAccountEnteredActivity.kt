/*
 * Hosts the settlement account step of adding a business profile by returning a new
 * SettlementAccountFragment without arguments.
 */
package com.daltabex.payway.feature.profile.activity

import app.businessprofile.SettlementAccountFragment
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class AddBusinessProfileWithAbaAccountEnteredActivity: FragmentHostActivity() {
    override fun createFragment(): BaseFragment<*> {
            return SettlementAccountFragment()
    }
}
