/*
 * Switches widgets to their sign-in state. All medium widgets share one login layout in a single
 * update by component, while each small widget is rebuilt separately because its view callback
 * needs the widget id for centering.
 */
package app.solvatra

import com.daltabex.payway.R

class ShowLoginWidgetsAction(private val provider: SolvaTraUpdater) : () -> Unit {
    override fun invoke() {
        provider.appWidgetManager.updateAppWidget(
            provider.mediumComponent,
            provider.buildRemoteViews(
                layout = R.layout.appwidget_qr_medium_login,
                views = SetLoginClickAction(provider)
            )
        )

        provider.getWidgetIds(provider.smallComponent)
            .forEach { widgetId ->
                provider.appWidgetManager.updateAppWidget(
                    widgetId,
                    provider.buildRemoteViews(
                        layout = R.layout.appwidget_qr_small_sign_in,
                        views = SetSmallLoginClickAction(
                            provider = provider,
                            widgetId = widgetId
                        )
                    )
                )
            }
    }
}
