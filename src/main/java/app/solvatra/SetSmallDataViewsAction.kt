/*
 * View callback for the small data layout. It binds the QR views in small mode, then applies this
 * widget's centering padding to the same views.
 */
package app.solvatra

import android.widget.RemoteViews
import app.merchant.model.OutletQr

class SetSmallDataViewsAction(
    private val widgetId: Int,
    private val outletQr: OutletQr,
    private val provider: SolvaTraUpdater
) : (RemoteViews) -> Unit {
    override fun invoke(remoteViews: RemoteViews) {
        SolvaTraUpdater.bindQrViews(
            updater = provider,
            model = outletQr,
            views = remoteViews,
            isSmall = true
        )
        provider.applyCenteringPadding(widgetId, remoteViews)
    }
}
