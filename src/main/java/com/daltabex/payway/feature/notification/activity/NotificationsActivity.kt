/*
 * Hosts the notification tabs screen. On the first launch and on each new intent, the requested
 * tab and an optional transaction id go into the arguments of NotificationTabsFragment. An
 * announcement click refreshes the announcement page while another tab is showing.
 */
package com.daltabex.payway.feature.notification.activity

import android.content.Intent
import android.os.Bundle
import app.notifications.host.FragmentHostActivity
import app.intent.NotificationsIntent
import app.merchant.model.NotificationPayload
import app.notification.NotificationTabsFragment
import app.notification.NotificationTabsFragment.NotificationTab
import refresh.Refreshable
import app.ui.BaseFragment

class NotificationsActivity : FragmentHostActivity() {

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent runs before showFragment so createFragment, which reads getIntent(), sees the
        // new extras and not the ones from the first launch.
        setIntent(intent)
        showFragment()
    }

    override fun createFragment(): BaseFragment<*> {
        val intent = NotificationsIntent(intent)
        // tab is null when the extra is missing, and that null is stored under TAB.
        val tab = intent.getSerializableExtra("NOTIFICATION_TAB") as NotificationTab?
        val transactionId = intent.getStringExtra("TRANSACTION_ID")
        return NotificationTabsFragment().apply {
            if (arguments == null) {
                arguments = Bundle().apply {
                    putSerializable("TAB", tab)
                    // TRANSACTION_ID is only put when present, so the key is absent instead of
                    // null.
                    transactionId?.let { putString("TRANSACTION_ID", it) }
                }
            } else {
                arguments?.apply {
                    putSerializable("TAB", tab)
                    transactionId?.let { putString("TRANSACTION_ID", it) }
                }
            }
        }
    }

    override fun onAnnouncementClicked(payload: NotificationPayload) {
        val fragment =
            supportFragmentManager.findFragmentByTag("NOTIFICATIONS_FRAGMENT") as NotificationTabsFragment
        val tab = NotificationTab.ANNOUNCEMENT
        // Refreshes only when the announcement tab is not the selected one, and only if its page
        // implements Refreshable; the tag lookup throws if the fragment is absent.
        if (fragment.binding.tabLayout.selectedTabPosition != tab.value) {
            (fragment.pagerAdapter.getFragment(tab.value) as? Refreshable)?.refresh()
        }
    }
}
