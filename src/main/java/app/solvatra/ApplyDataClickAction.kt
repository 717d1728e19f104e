/*
 * Pads the widget root for centering, then makes a tap anywhere on the root open the app's
 * navigation screen for this widget id through a pending intent.
 */
package app.solvatra

import android.app.PendingIntent
import android.content.Intent
import android.widget.RemoteViews
import app.intent.AppNavigationIntent
import app.pendingintent.PendingIntentFactory
import com.daltabex.payway.R

class ApplyDataClickAction(
    private val provider: SolvaTraUpdater,
    private val widgetId: Int
) : (RemoteViews) -> Unit {
    override fun invoke(remoteViews: RemoteViews) {
        provider.applyCenteringPadding(widgetId, remoteViews)

        val navigationIntent: Intent = AppNavigationIntent(provider.context, widgetId)
        // The low 32 bits of the current time act as the request code, so calls made in different
        // milliseconds get distinct PendingIntents.
        val requestCode = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntentFactory.getActivities(
            provider.context,
            requestCode,
            arrayOf(navigationIntent),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        remoteViews.setOnClickPendingIntent(
            R.id.root,
            pendingIntent
        )
    }
}
