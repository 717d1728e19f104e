/*
 * Chooses a small or medium layout for a widget and hands it to the controller's renderWidget,
 * together with the outlet's sales, the user id and the enabled flag. Small widgets only get
 * centering padding. Medium widgets also show the outlet name and the transaction total.
 */
package app.appwidget.netsales

import app.merchant.model.NetSalesResponse
import com.daltabex.payway.R
import widget.ContainerRemoteViewBlock

/**
 * Renders the net sales data on a small or medium App Widget
 */
class RenderWidgetLambda(
    private val controller: NetSalesWidgetController,
    private val widgetId: Int,
    private val outlet: NetSalesResponse.NetSales,
    private val userId: String,
    private val outletEnabled: Boolean
): () -> Unit {

    override fun invoke() {
        if (controller.isSmallSize(widgetId)) {
            val smallViews = controller.buildRemoteViews(
                R.layout.appwidget_net_sales_small,
                ContainerRemoteViewBlock
            ).also {
                controller.applyCenteringPadding(widgetId, it)
            }
            controller.renderWidget(widgetId, smallViews, outlet, userId, outletEnabled)
            // Returning here stops a small widget from also being rendered with the medium layout.
            return
        }

        val mediumViews = controller.buildRemoteViews(
            R.layout.appwidget_net_sales_medium,
            ContainerRemoteViewBlock
        ).apply {
            setTextViewText(R.id.txtOutletName, outlet.outletName)
            // The total becomes text through string templating, so a count of 12 shows as "12".
            setTextViewText(R.id.txtTotalTransactions, "${outlet.totalTransaction}")
        }
        controller.renderWidget(widgetId, mediumViews, outlet, userId, outletEnabled)
    }
}
