/*
 * Shows a configured small widget. A full update first binds the QR and centering, then a banner
 * load calls back with the bitmap or null and partially updates the same views.
 */
package app.solvatra

import app.merchant.model.OutletQr
import com.daltabex.payway.R

class ShowSmallWidgetAction(
    private val widgetId: Int,
    private val outletQr: OutletQr,
    private val provider: SolvaTraUpdater
) : () -> Unit {
    override fun invoke() {
        val remoteViews = provider.buildRemoteViews(
            layout = R.layout.appwidget_qr_small,
            views = SetSmallDataViewsAction(widgetId, outletQr, provider)
        )

        provider.appWidgetManager
            .updateAppWidget(widgetId, remoteViews)

        SolvaTraUpdater.loadBackground(
            updater = provider,
            widgetId = widgetId,
            url = outletQr.banner,
            callback = ApplySmallQrBitmapUpdate(widgetId, remoteViews, provider)
        )
    }
}
