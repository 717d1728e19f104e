/*
 * Works as a plain function over RemoteViews: it passes the stored widget id and the given views
 * to the controller's applyCenteringPadding and touches nothing else on them.
 */
package app.appwidget.netsales

import android.widget.RemoteViews

/**
 * Binds the small Data Error layout of a widget: only the centring padding, the caller attaches
 * the click.
 */
class SmallDataErrorUpdater(
    private val controller: NetSalesWidgetController,
    private val widgetId: Int
): (RemoteViews) -> Unit {

    override fun invoke(dataErrorViews: RemoteViews) {
        controller.applyCenteringPadding(widgetId, dataErrorViews)
    }
}
