/*
 * Saves a fresh net sales response into one widget's stored record through UpdateWidgetDataLambda,
 * which replaces only the data and keeps the settings.
 */
package app.appwidget.netsales

import app.merchant.model.NetSalesResponse

class StoreWidgetDataAction(
    private val controller: NetSalesWidgetController,
    private val widgetId: Int
): (NetSalesResponse) -> Unit {

    override fun invoke(netSalesResponse: NetSalesResponse) {
        controller.widgetDataStore.updateSales(widgetId, UpdateWidgetDataLambda(netSalesResponse))
    }
}
