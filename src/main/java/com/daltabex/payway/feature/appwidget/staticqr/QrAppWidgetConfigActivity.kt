/*
 * Hosts the configuration screen for an app widget. It hands the widget id from the launching
 * intent to a new SolvaTraFragment under ARG_WIDGET_ID, and reports that back navigation isn't
 * supported.
 */
package com.daltabex.payway.feature.appwidget.staticqr

import android.os.Bundle
import app.intent.AppNavigationIntent
import app.solvatra.SolvaTraFragment
import app.ui.BaseFragment
import widget.AppWidgetConfigActivity

internal class QrAppWidgetConfigActivity : AppWidgetConfigActivity() {
    override fun createFragment(): BaseFragment<*> {
        // When the extra is missing, the id is 0, which equals
        // AppWidgetManager.INVALID_APPWIDGET_ID.
        val appWidgetId = AppNavigationIntent(intent).getIntExtra("appWidgetId", 0)
        val fragment = SolvaTraFragment()
        if (fragment.arguments == null) {
            val bundle = Bundle()
            bundle.putInt("ARG_WIDGET_ID", appWidgetId)
            fragment.arguments = bundle
        } else {
            fragment.arguments?.putInt("ARG_WIDGET_ID", appWidgetId)
        }
        return fragment
    }

    override fun supportsBackNavigation(): Boolean {
        return false
    }
}
