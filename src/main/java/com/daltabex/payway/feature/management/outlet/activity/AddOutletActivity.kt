/*
 * Hosts the add-outlet screen. createFragment reads the business profile summary from the
 * launching intent and passes it to the new AddOutletFragment under its own argument key.
 */
package com.daltabex.payway.feature.management.outlet.activity

import android.os.Bundle
import app.ui.BaseFragment
import app.merchant.model.BusinessProfileResponse
import app.notifications.host.FragmentHostActivity
import app.intent.AddOutletIntent
import app.cashback.ui3.AddOutletFragment

class AddOutletActivity : FragmentHostActivity() {
    override fun createFragment(): BaseFragment<*> {
        val intent = AddOutletIntent(intent)
        val profileSummary =
            intent.getParcelableExtra<BusinessProfileResponse.BusinessProfileSummary>("KEY_BUSINESS_PROFILE_SUMMARY")
        val fragment = AddOutletFragment()
        // A newly built fragment usually has no arguments, so a bundle is made here. Otherwise the
        // summary is added to the existing bundle. A missing extra is stored as null.
        if (fragment.arguments == null) {
            fragment.arguments = Bundle().apply {
                putParcelable("ARG_BUSINESS_PROFILE_SUMMARY", profileSummary)
            }
        } else {
            fragment.arguments?.putParcelable("ARG_BUSINESS_PROFILE_SUMMARY", profileSummary)
        }
        return fragment
    }
}
