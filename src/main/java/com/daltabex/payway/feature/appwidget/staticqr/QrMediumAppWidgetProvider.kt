/*
 * A widget provider that forwards each system widget callback to the shared SolvaTraUpdater
 * instance after the base provider has run. Option changes, deletions, disabling and updates pass
 * their widget ids or options straight through, so the updater keeps the widget state and this
 * class holds none.
 */
package com.daltabex.payway.feature.appwidget.staticqr

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import app.solvatra.SolvaTraUpdater
import widget.AppWidgetBaseProvider

internal class QrMediumAppWidgetProvider: AppWidgetBaseProvider() {
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        SolvaTraUpdater.instance.updateOptions(appWidgetId, newOptions)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        SolvaTraUpdater.instance.removeWidgets(appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // The provider itself is passed here because onDisabled receives no widget ids.
        SolvaTraUpdater.instance.disableWidgets(this)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        SolvaTraUpdater.instance.updateWidgets(appWidgetIds)
    }
}
