/*
 * Walks every widget and skips those whose stored settings do not name the given business,
 * including widgets with no stored data. The rest are refreshed when the stored data's
 * businessLogo value differs from userId. Missing data reads as null, which also counts as
 * different.
 */
package app.appwidget.netsales

class ClearMismatchedOutletsAction(
    private val controller: NetSalesWidgetController,
    private val businessId: String,
    private val userId: String
): () -> Unit {

    override fun invoke() {
        controller.allWidgetIds.forEach { widgetId ->
            val widgetData = controller.widgetDataStore.getSalesForWidget(widgetId)
            val assignedBusinessId = widgetData?.settings?.businessId
            if (businessId != assignedBusinessId) return@forEach
            val assignedUserId = widgetData?.data?.businessLogo
            if (userId != assignedUserId) {
                controller.updateWidget(widgetId)
            }
        }
    }
}
