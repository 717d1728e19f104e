/*
 * Sets the outletEnabled flag in a widget's stored settings, and does nothing when the settings
 * are null.
 */
package app.appwidget.netsales

import widget.NetSalesWidgetData

class SetEnabledLambda(private val enabled: Boolean): (NetSalesWidgetData) -> Unit {

    override fun invoke(widgetData: NetSalesWidgetData) {
        widgetData.settings?.outletEnabled = enabled
    }
}
