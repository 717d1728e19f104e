/*
 * Background task for net sales widgets, driven by one input value. With a widget id it posts a
 * reload event for that widget on the app event hub. Without one it clears all widget work and
 * stored data, but only if no widget ids remain.
 */
package com.daltabex.payway.feature.appwidget.netsales

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.event.AppEvent
import app.events2.EventHub
import logging.ErrorReporter
import app.appwidget.netsales.NetSalesWidgetController

class NetSalesAppWidgetWorker(context: Context, val params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // A missing key, or a value that is not an Int, becomes 0, which selects the clean-up
        // branch.
        val appWidgetId = params.inputData
            .keyValueMap["appWidgetId"] as? Int ?: 0
        if (appWidgetId != 0) {
            ErrorReporter.log("Net sales reloads from worker")
            // When the worker runs before any hub exists, it creates one and installs it as the
            // shared instance so that the post below has a hub to go to.
            var eventHub = EventHub.instance
            if (eventHub == null) {
                eventHub = EventHub()
                EventHub.instance = eventHub
            }
            eventHub.post(AppEvent.AppWidgetNetSalesReload(appWidgetId))
        } else {
            ErrorReporter.log("Clean up all widget data from worker")

            val controller = NetSalesWidgetController.instance
            val widgetIds = controller.allWidgetIds
            // If any widget id is still registered, nothing is cancelled or cleared.
            if (widgetIds.isEmpty()) {
                controller.workManager.cancelAllWork()
                controller.widgetDataStore.clearAll()
            }
        }
        // Success is returned on both branches, so this work does not end in failure or retry.
        return Result.success()
    }
}
