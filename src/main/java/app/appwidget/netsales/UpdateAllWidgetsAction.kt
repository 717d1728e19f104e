/*
 * Puts the login layout on every medium and small widget.
 */
package app.appwidget.netsales

import com.daltabex.payway.R

/**
 * Shows the login layout on all Widgets, MEDIUM and SMALL
 */
class UpdateAllWidgetsAction(
    private val controller: NetSalesWidgetController
): () -> Unit {

    override fun invoke() {
        // Medium
        val mediumLoginViews = controller.buildRemoteViews(R.layout.appwidget_net_sales_medium_login,
            LoginClickLambda(controller)
        )
        // Updating by provider component pushes one shared view set to all medium instances at
        // once. This works because LoginClickLambda needs no widget id.
        controller.appWidgetManager.updateAppWidget(controller.mediumProvider, mediumLoginViews)

        // Small - One by One
        for (widgetId in controller.getWidgetIds(controller.smallProvider)) {
            // Small widgets are built one at a time because SmallLoginClickLambda pads each layout
            // for its own widget id.
            val smallLoginViews = controller.buildRemoteViews(
                R.layout.appwidget_net_sales_small_login,
                SmallLoginClickLambda(controller, widgetId)
            )
            controller.appWidgetManager.updateAppWidget(widgetId, smallLoginViews)
        }
    }
}
