/*
 * Home screen widget provider for the medium net sales widget. Each framework callback runs the
 * base behaviour first and then hands the widget ids, options or broadcast to the shared
 * NetSalesWidgetController, which holds all the state.
 */
package com.daltabex.payway.feature.appwidget.netsales

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import logging.ErrorReporter
import app.appwidget.netsales.NetSalesWidgetController
import widget.AppWidgetBaseProvider

class NetSalesAppWidgetMediumSizeProvider : AppWidgetBaseProvider() {
    /**
     * A getter, not a stored value, so each access reads NetSalesWidgetController.instance again.
     */
    val controller get() = NetSalesWidgetController.instance

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        controller.applyOptionsChange(appWidgetId, newOptions)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        /* Fails if the controller has not been initialised. */
        controller
        ErrorReporter.log("onEnabled")
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)

        // The provider passes itself, so the controller can tell which provider's widgets are
        // being disabled.
        controller.disableWidgets(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Every broadcast is handed on after the base class has finished handling it.
        controller.receiveBroadcast(intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        controller.updateWidgets(appWidgetIds)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        controller.deleteWidgets(appWidgetIds)
    }
}
