package app.appwidget.netsales

import com.daltabex.payway.R

/**
 * Render Placeholder for a Widget
 */
class PlaceholderUpdateAction(
    private val controller: NetSalesWidgetController,
    private val widgetId: Int
): () -> Unit {

    override fun invoke() {
        // One Placeholder State for Small App Widget Only
        val dataErrorViews = controller.buildRemoteViews(R.layout.appwidget_net_sales_small_placeholder,
            RootClickLambda(controller, widgetId)
        )
        // The small placeholder layout is used whatever the widget size. Tapping its root
        // refreshes through RootClickLambda.
        controller.appWidgetManager.updateAppWidget(widgetId, dataErrorViews)
    }
}
