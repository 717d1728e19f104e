/*
 * Widget data update whose invoke leaves the record untouched.
 */
package app.appwidget.netsales

import widget.NetSalesWidgetData

class NoOpWidgetLambda(
    status: String
): (NetSalesWidgetData) -> Unit {

    override fun invoke(widgetData: NetSalesWidgetData) {
        // No Action
    }
}
