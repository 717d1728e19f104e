/*
 * Hosts a web content fragment and passes it the TITLE, URL, IS_URL and IS_DIALOG extras from the
 * launching intent as fragment arguments. A separate TRACK_USER_SESSION extra, read in onCreate,
 * decides what isInteractive reports.
 */
package com.daltabex.payway.feature.registration.merchant

import android.os.Bundle
import app.ui.BaseFragment
import app.notifications.host.FragmentHostActivity
import app.appwidget.netsales.WidgetAppIntent
import app.taltatra.WebViewFragment2 as WebContentFragment

class WebViewActivity : FragmentHostActivity() {
    override fun createFragment(): BaseFragment<*> {
        val safeIntent = WidgetAppIntent(intent)
        // Missing strings become "" and missing flags become false, so the fragment always
        // receives all four keys.
        val title = safeIntent.getStringExtra("TITLE") ?: ""
        val url = safeIntent.getStringExtra("URL") ?: ""
        val isUrl = safeIntent.getBooleanExtra("IS_URL", false)
        val isDialog = safeIntent.getBooleanExtra("IS_DIALOG", false)
        val fragment = WebContentFragment()
        if (fragment.arguments == null) {
            fragment.arguments = Bundle().apply {
                putString("TITLE", title)
                putString("URL", url)
                putBoolean("IS_URL", isUrl)
                putBoolean("IS_DIALOG", isDialog)
            }
        } else {
            fragment.arguments?.apply {
                putString("TITLE", title)
                putString("URL", url)
                putBoolean("IS_URL", isUrl)
                putBoolean("IS_DIALOG", isDialog)
            }
        }
        return fragment
    }

    /**
     * Stays false until onCreate reads the extra. An intent without TRACK_USER_SESSION leaves it
     * false.
     */
    private var trackUserSession: Boolean = false

    /**
     * Reports the flag read from the intent. Calls made before onCreate see false.
     */
    override fun isInteractive(): Boolean = trackUserSession

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the base onCreate already sees it.
        trackUserSession = WidgetAppIntent(intent).getBooleanExtra("TRACK_USER_SESSION", false)
        super.onCreate(savedInstanceState)
    }
}
