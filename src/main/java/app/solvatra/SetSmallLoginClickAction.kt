/*
 * View callback for the small sign-in layout. It centers the root for this widget, then points the
 * login button at the splash screen through a pending intent.
 */
package app.solvatra

import android.app.PendingIntent
import android.content.Intent
import android.widget.RemoteViews
import app.intent.SplashIntent
import app.pendingintent.PendingIntentFactory
import com.daltabex.payway.R

class SetSmallLoginClickAction(
    private val provider: SolvaTraUpdater,
    private val widgetId: Int
) : (RemoteViews) -> Unit {
    override fun invoke(remoteViews: RemoteViews) {
        provider.applyCenteringPadding(widgetId, remoteViews)

        val navigationIntent: Intent = SplashIntent(provider.context)
        // Time-derived, so small widgets built in different milliseconds each get a distinct
        // PendingIntent.
        val requestCode = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntentFactory.getActivities(
            provider.context,
            requestCode,
            arrayOf(navigationIntent),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        remoteViews.setOnClickPendingIntent(
            R.id.btnLogin,
            pendingIntent
        )
    }
}
