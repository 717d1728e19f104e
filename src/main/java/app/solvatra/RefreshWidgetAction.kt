/*
 * Redraws one widget with a placeholder layout, picking the small or medium one by widget size and
 * replacing all of its views with a full update.
 */
package app.solvatra

import com.daltabex.payway.R
import widget.ContainerRemoteViewBlock

class RefreshWidgetAction(
    private val provider: SolvaTraUpdater,
    private val widgetId: Int
) : () -> Unit {
    override fun invoke() {
        // Only the small placeholder gets centering padding.
        val views = when {
            provider.isSmallWidget(widgetId) -> provider.buildRemoteViews(
                layout = R.layout.appwidget_qr_small_placeholder,
                views = SetRootViewsAction(provider, widgetId)
            )
            else -> provider.buildRemoteViews(
                layout = R.layout.appwidget_qr_medium_placeholder,
                views = ContainerRemoteViewBlock
            )
        }

        provider.appWidgetManager
            .updateAppWidget(widgetId, views)
    }
}
