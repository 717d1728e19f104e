/*
 * Hosts the management screens inside a ScreenContainerFragment. createFragment copies five values
 * from the launching intent into the fragment's arguments: the section, the business id, a
 * transaction filter and two flags. onNewIntent stores a newly delivered intent as the activity's
 * intent. It then shows the screen again, but only when a management fragment is already attached
 * under its tag.
 */
package com.daltabex.payway.feature.management.outlet.activity

import android.content.Intent
import android.os.Bundle
import app.ui.BaseFragment
import app.notifications.host.FragmentHostActivity
import app.intent.ManagementIntent
import app.management.ManagementSection
import app.cashback.ui3.BaseManagementFragment
import app.cashback.ui3.ScreenContainerFragment
import app.transaction.TransactionFilter

class ManagementActivity : FragmentHostActivity() {

    override fun createFragment(): BaseFragment<*> {
        val intent = ManagementIntent(intent)
        // A missing SCREEN extra, or one that is not a ManagementSection, falls back to
        // MANAGE_OUTLET, so the container always receives a section.
        val screen = intent.getSerializableExtra("SCREEN") as? ManagementSection ?: ManagementSection.MANAGE_OUTLET
        val businessId = intent.getStringExtra("BUSINESS_ID")
        val transactionFilter = intent.getParcelableExtra<TransactionFilter>("TRANSACTION_FILTER")
        val fragment = ScreenContainerFragment()
        val arguments = fragment.arguments
        val openFromNotification = intent.openFromNotification
        val isRequiredToShowJoinCashback = intent.joinCashbackRequired
        // Both branches write the same five keys. In the else branch, any key already present in
        // the existing bundle is overwritten.
        if (arguments == null) {
            fragment.arguments = Bundle().apply {
                putSerializable("SCREEN", screen)
                putBoolean("OPEN_FROM_NOTIFICATION", openFromNotification)
                putString("BUSINESS_ID", businessId)
                putParcelable("TRANSACTION_FILTER", transactionFilter)
                putBoolean("ARG_IS_REQUIRED_TO_SHOW_JOIN_CASHBACK", isRequiredToShowJoinCashback)
            }
        } else {
            fragment.arguments?.apply {
                putSerializable("SCREEN", screen)
                putBoolean("OPEN_FROM_NOTIFICATION", openFromNotification)
                putString("BUSINESS_ID", businessId)
                putParcelable("TRANSACTION_FILTER", transactionFilter)
                putBoolean("ARG_IS_REQUIRED_TO_SHOW_JOIN_CASHBACK", isRequiredToShowJoinCashback)
            }
        }
        return fragment
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent runs before showFragment so that anything reading intent afterwards, including
        // createFragment, sees the new extras rather than those the activity was first started
        // with.
        setIntent(ManagementIntent(intent))
        // The screen is shown again only if a fragment with this tag exists and is a
        // BaseManagementFragment. Otherwise the new intent is just stored.
        supportFragmentManager.findFragmentByTag("ManagementFragment")?.let {
            if (it is BaseManagementFragment<*>) {
                showFragment()
            }
        }
    }
}
