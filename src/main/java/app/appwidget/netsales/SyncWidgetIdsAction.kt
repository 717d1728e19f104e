/*
 * Goes through the widget ids the AppWidgetManager reports for one provider, and either refreshes
 * each widget or shows its data error layout. A widget is refreshed only when the value read from
 * its stored settings equals businessId. A null businessId matches widgets with no stored
 * settings.
 */
package app.appwidget.netsales

import android.content.ComponentName

class SyncWidgetIdsAction(
    private val controller: NetSalesWidgetController,
    private val componentName: ComponentName,
    private val businessId: String?
): () -> Unit {

    override fun invoke() {
        controller.appWidgetManager.getAppWidgetIds(componentName).forEach { widgetId ->
            // Verify whether a Widget should clear resource or not
            val assignedBusinessId = controller.widgetDataStore.getSalesForWidget(widgetId)?.settings?.userId
            if (assignedBusinessId == businessId) {
                controller.updateWidget(widgetId)
            } else {
                controller.showDataErrorWidget(widgetId)
            }
        }
    }
}
