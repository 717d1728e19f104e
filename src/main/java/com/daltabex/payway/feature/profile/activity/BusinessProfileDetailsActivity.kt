/*
 * Hosts the business profile details screen, passing the profile summary from the intent to
 * BusinessProfileDetailsFragment and rebuilding the screen on each new intent.
 */
package com.daltabex.payway.feature.profile.activity

import android.content.Intent
import android.os.Bundle
import app.businessprofile.BusinessProfileDetailsFragment
import app.notifications.host.FragmentHostActivity
import app.intent.BusinessProfileDetailsIntent
import app.ui.BaseFragment

class BusinessProfileDetailsActivity : FragmentHostActivity() {
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent runs before showFragment so createFragment reads the new intent's profile
        // summary and not the first launch's.
        setIntent(BusinessProfileDetailsIntent(intent))
        showFragment()
    }

    /**
     * Marks this host as a home screen for FragmentHostActivity.
     */
    override val isHomeScreen: Boolean get() = true

    override fun createFragment(): BaseFragment<*> {
        val businessProfileSummary = BusinessProfileDetailsIntent(intent).businessProfileSummary
        return BusinessProfileDetailsFragment().apply {
            if (arguments == null) {
                arguments = Bundle().apply {
                    putParcelable("ARG_BUSINESS_PROFILE", businessProfileSummary)
                }
            } else {
                arguments?.apply {
                    putParcelable("ARG_BUSINESS_PROFILE", businessProfileSummary)
                }
            }
        }
    }
}
