/*
 * Hosts the help and feedback fragment without requiring authentication. It reports the screen as
 * interactive only when the session had state at creation, and it ignores lock-screen banner
 * events.
 */
package com.daltabex.payway.feature.contactus

import android.os.Bundle
import app.event.AppEvent
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

class HelpFeedbackActivity : FragmentHostActivity() {

    override fun requiresAuthentication() = false

    override fun isInteractive(): Boolean {
        return hasFeedbackData
    }

    private var hasFeedbackData: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so isInteractive already returns the right value if the base
        // class consults it during creation.
        hasFeedbackData = session().state != null
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): BaseFragment<*> {
        return HelpFeedbackFragment()
    }

    override fun onBannerEvent(event: AppEvent.ShowLockScreen) {
    }
}
