/*
 * Hosts one of three search screens, chosen by the SEARCH_SCREEN extra. The outlet screen receives
 * the whole business profile summary. The cashier screen receives only the summary's
 * businessProfileId. The transaction search is created without arguments. Each branch returns a
 * fresh fragment.
 */
package com.daltabex.payway.feature.management.outlet.activity

import android.os.Bundle
import app.ui.BaseFragment
import com.daltabex.payway.feature.management.cashier.fragment.CashierFragment
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment2
import app.merchant.model.BusinessProfileResponse
import app.notifications.host.FragmentHostActivity
import app.intent.SearchIntent
import app.transaction2.TransactionSearchFragment

class SearchActivity : FragmentHostActivity() {
    override fun createFragment(): BaseFragment<*> {
        val intent = SearchIntent(intent)
        // The cast is non-nullable, so a missing or wrongly typed extra throws. The when below has
        // no else, so it must cover every SearchScreen value.
        val searchScreen = intent.getSerializableExtra("SEARCH_SCREEN") as SearchIntent.SearchScreen
        return when(searchScreen) {
            SearchIntent.SearchScreen.OUTLET -> {
                val profileSummary =
                    intent.getParcelableExtra<BusinessProfileResponse.BusinessProfileSummary>("KEY_BUSINESS_PROFILE_SUMMARY")
                val fragment = OutletDetailFragment2()
                // Same pattern as the other hosts: create a bundle when the fragment has none,
                // otherwise add to the existing one.
                if (fragment.arguments == null) {
                    fragment.arguments = Bundle().apply {
                        putParcelable("ARG_BUSINESS_PROFILE_SUMMARY", profileSummary)
                    }
                } else {
                    fragment.arguments?.putParcelable("ARG_BUSINESS_PROFILE_SUMMARY", profileSummary)
                }
                fragment
            }
            SearchIntent.SearchScreen.CASHIER -> {
                val profileSummary =
                    intent.getParcelableExtra<BusinessProfileResponse.BusinessProfileSummary>("KEY_BUSINESS_PROFILE_SUMMARY")
                // With no summary extra the id is null, and the fragment receives a null string
                // under ARG_BUSINESS_PROFILE_ID.
                val businessProfileId = profileSummary?.businessProfileId
                val fragment = CashierFragment()
                if (fragment.arguments == null) {
                    fragment.arguments = Bundle().apply {
                        putString("ARG_BUSINESS_PROFILE_ID", businessProfileId)
                    }
                } else {
                    fragment.arguments?.putString("ARG_BUSINESS_PROFILE_ID", businessProfileId)
                }
                fragment
            }
            SearchIntent.SearchScreen.TRANSACTION -> TransactionSearchFragment()
        }
    }
}
