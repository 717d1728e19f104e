/*
 * Refreshes every widget whose stored settings name the given business, using the controller's
 * updateWidget. Widgets with no stored settings never match, because businessId is non-null.
 */
package app.appwidget.netsales

class ClearByBusinessAction(
    private val controller: NetSalesWidgetController,
    private val businessId: String
): () -> Unit {

    override fun invoke() {
        controller.allWidgetIds.forEach { widgetId ->
            val widgetData = controller.widgetDataStore.getSalesForWidget(widgetId)
            val assignedBusinessId = widgetData?.settings?.businessId
            if (businessId == assignedBusinessId) {
                controller.updateWidget(widgetId)
            }
        }
    }
}
