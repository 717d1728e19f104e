/*
 * Hosts the settings screen with a new SettingsFragment and tells FragmentHostActivity that it
 * does not require authentication.
 */
package com.daltabex.payway.feature.profile.activity

import app.businessprofile.SettingsFragment
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class SettingsActivity : FragmentHostActivity() {

    override fun createFragment(): BaseFragment<*> {
        return SettingsFragment()
    }


    override fun requiresAuthentication(): Boolean {
        return false
    }
}
