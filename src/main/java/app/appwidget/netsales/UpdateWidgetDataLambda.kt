/*
 * Overwrites a widget record's data with the response's netSales, leaving its settings as they
 * were.
 */
package app.appwidget.netsales

import app.merchant.model.NetSalesResponse
import widget.NetSalesWidgetData

class UpdateWidgetDataLambda(
    private val data: NetSalesResponse
): (NetSalesWidgetData) -> Unit {

    override fun invoke(widgetData: NetSalesWidgetData) {
        widgetData.data = data.netSales
    }
}
