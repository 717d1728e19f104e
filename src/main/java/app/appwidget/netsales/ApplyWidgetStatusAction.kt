/*
 * Applies an outlet status change to every widget whose stored settings point at that outlet. For
 * each match, the status string is compared with the SwitchState values. Disabled marks the
 * settings disabled, shows the data error layout and cancels that widget's workers. Enabled marks
 * it enabled and refreshes it. Any other status leaves the flag unchanged.
 */
package app.appwidget.netsales

import app.payway.model.SwitchState

/**
 * Show Outlet data if enable or hide totally, and stop polling if disable.
 */
class ApplyWidgetStatusAction(
    private val controller: NetSalesWidgetController,
    private val outletId: String,
    private val status: String
): () -> Unit {

    override fun invoke() {
        controller.allWidgetIds.forEach { widgetId ->
            val widgetData = controller.widgetDataStore.getSalesForWidget(widgetId)
            val assignedOutletId = widgetData?.settings?.outletId
            // A widget with no stored data or settings yields null here, so it never matches the
            // non-null outletId.
            if (assignedOutletId == outletId) {
                controller.widgetDataStore.updateSales(widgetId, NoOpWidgetLambda(status))
                when (status) {
                    SwitchState.DISABLED.value -> {
                        controller.widgetDataStore.updateSales(widgetId, SetEnabledLambda(false))
                        controller.showDataErrorWidget(widgetId)
                        controller.cancelWorkers(intArrayOf(widgetId))
                    }
                    SwitchState.ENABLED.value -> {
                        controller.widgetDataStore.updateSales(widgetId, SetEnabledLambda(true))
                        controller.updateWidget(widgetId)
                    }
                    else -> Unit
                }
            }
        }
    }
}
