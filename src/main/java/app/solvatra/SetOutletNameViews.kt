/*
 * Runs as the view callback of the medium data layout. The name is set first, then QR binding is
 * handed to the shared updater helper in its non-small mode.
 */
package app.solvatra

import android.widget.RemoteViews
import app.merchant.model.OutletQr
import com.daltabex.payway.R

/**
 * Medium layout: shows the outlet name and binds the QR.
 */
class SetOutletNameViews(
    private val outletQr: OutletQr,
    private val provider: SolvaTraUpdater
) : (RemoteViews) -> Unit {
    override fun invoke(remoteViews: RemoteViews) {
        remoteViews.setTextViewText(R.id.txtOutletName, outletQr.outletName)

        SolvaTraUpdater.bindQrViews(
            updater = provider,
            model = outletQr,
            views = remoteViews,
            isSmall = false
        )
    }
}
