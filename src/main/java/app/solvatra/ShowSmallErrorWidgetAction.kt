/*
 * Replaces one small widget's views with the data-error layout. Its view callback centers the root
 * and makes a tap open the app's navigation screen for that widget.
 */
package app.solvatra

import com.daltabex.payway.R

class ShowSmallErrorWidgetAction(
    private val provider: SolvaTraUpdater,
    private val widgetId: Int
) : () -> Unit {
    override fun invoke() {
        val appWidgetManager = provider.appWidgetManager

        appWidgetManager.updateAppWidget(
            widgetId,
            provider.buildRemoteViews(
                layout = R.layout.appwidget_qr_small_data_error,
                views = ApplyDataClickAction(provider, widgetId)
            )
        )
    }
}
