/*
 * Resets a widget's stored record by nulling both its sales data and its settings, so outlet and
 * business lookups no longer match it.
 */
package app.appwidget.netsales

import widget.NetSalesWidgetData

object ClearWidgetDataLambda: (NetSalesWidgetData) -> Unit {

    override fun invoke(widgetData: NetSalesWidgetData) {
        widgetData.data = null
        widgetData.settings = null
    }
}
