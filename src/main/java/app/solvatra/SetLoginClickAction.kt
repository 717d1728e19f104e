/*
 * Sets the login button of a widget's views to open the splash screen through a pending intent.
 */
package app.solvatra

import android.app.PendingIntent
import android.content.Intent
import android.widget.RemoteViews
import app.intent.SplashIntent
import app.pendingintent.PendingIntentFactory
import com.daltabex.payway.R

class SetLoginClickAction(private val provider: SolvaTraUpdater) : (RemoteViews) -> Unit {
    override fun invoke(remoteViews: RemoteViews) {
        // Derived from the current time, so calls in different milliseconds get their own
        // PendingIntent instead of updating one shared intent through FLAG_UPDATE_CURRENT.
        val requestCode = System.currentTimeMillis().toInt()
        val intent: Intent = SplashIntent(provider.context)
        val pendingIntent = PendingIntentFactory.getActivities(
            provider.context,
            requestCode,
            arrayOf(intent),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        remoteViews.setOnClickPendingIntent(
            R.id.btnLogin,
            pendingIntent
        )
    }
}
