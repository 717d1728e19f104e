/*
 * Wipes the stored data and settings of every widget tied to the given outlet, then switches that
 * widget to the data error layout. Each widget is cleared before its error layout is shown.
 */
package app.appwidget.netsales

class ClearByOutletIdAction(
    private val controller: NetSalesWidgetController,
    private val outletId: String
): () -> Unit {

    override fun invoke() {
        controller.allWidgetIds.forEach { widgetId ->
            val widgetData = controller.widgetDataStore.getSalesForWidget(widgetId)
            val assignedOutletId = widgetData?.settings?.outletId
            if (assignedOutletId == outletId) {
                controller.widgetDataStore.updateSales(widgetId, ClearWidgetDataLambda)
                controller.showDataErrorWidget(widgetId)
            }
        }
    }
}
