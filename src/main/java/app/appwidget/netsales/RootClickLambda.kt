package app.appwidget.netsales

import android.widget.RemoteViews
import com.daltabex.payway.R

/**
 * Binds the Data Error layout of a Widget so that a tap refreshes it
 */
class RootClickLambda(
    private val controller: NetSalesWidgetController,
    private val widgetId: Int
): (RemoteViews) -> Unit {

    override fun invoke(dataErrorViews: RemoteViews) {
        // Padding and the click binding both apply to the same views for this widgetId.
        controller.applyCenteringPadding(widgetId, dataErrorViews)
        // The refresh intent is built for this widgetId, so a tap on the root refreshes this
        // widget.
        val pendingIntent = controller.createRefreshPendingIntent(widgetId)
        // Attach Action to Parent Container of Widget Data Error
        dataErrorViews.setOnClickPendingIntent(R.id.root, pendingIntent)
    }
}
