/*
 * Contract for each widget's net-sales data: read, update through a mutating lambda, remove,
 * clear.
 */
package app.preferences

import widget.NetSalesWidgetData

interface WidgetSalesStore {
    fun updateSales(widgetId: Int, modifiedData: (NetSalesWidgetData) -> Unit)
    fun getSalesForWidget(widgetId: Int): NetSalesWidgetData?
    fun clearAll()
    fun removeWidgets(widgetIds: IntArray)
}
