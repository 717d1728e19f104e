package app.solvatra

import android.widget.RemoteViews
import app.merchant.model.OutletQr
import com.daltabex.payway.R

/**
 * Medium layout: shows the outlet name and binds the QR with a logo padding of 12 (the small
 * layout uses 4).
 */
class SetOutletNameViews(
    private val outletQr: OutletQr,
    private val provider: SolvaTraUpdater
) : (RemoteViews) -> Unit {
    override fun invoke(remoteViews: RemoteViews) {
        remoteViews.setTextViewText(R.id.txtOutletName, outletQr.outletName)

        SolvaTraUpdater.bindQrViews(
            provider = provider,
            outletQr = outletQr,
            views = remoteViews,
            isSmall = false,
            logoPadding = 12
        )
    }
}
