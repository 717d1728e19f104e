/*
 * Configuration screen for the net sales widget, which hosts the settings fragment for the widget
 * being set up. It reads the widget id from the launch intent and puts it in the fragment's
 * arguments.
 */
package com.daltabex.payway.feature.appwidget.netsales

import android.os.Bundle
import app.ui.BaseFragment
import app.appwidget.netsales.NetSalesFragment as NetSalesWidgetSettingsFragment
import app.appwidget.netsales.WidgetAppIntent
import widget.AppWidgetConfigActivity

class NetSalesWidgetConfigActivity : AppWidgetConfigActivity() {

    override fun createFragment(): BaseFragment<*>? {
        val settings = WidgetAppIntent(intent)
        // The id falls back to 0 when the intent carries no appWidgetId extra.
        val appWidgetId = settings.getIntExtra("appWidgetId", 0)

        val fragment = NetSalesWidgetSettingsFragment()
        // A freshly built fragment normally has no arguments, so a new bundle is made; otherwise
        // the id is added to the existing bundle and its other entries are kept.
        if (fragment.arguments == null) {
            val bundle = Bundle()
            bundle.putInt("ARG_WIDGET_ID", appWidgetId)
            fragment.arguments = bundle
        } else {
            fragment.arguments?.putInt("ARG_WIDGET_ID", appWidgetId)
        }
        return fragment
    }
}
