/*
 * Replaces one widget's views with the medium data-error layout, whose root opens the app's
 * navigation screen for that widget when tapped. The click intent is attached before the full
 * update because changes made after updateAppWidget would not reach the host.
 */
package app.solvatra

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import app.intent.AppNavigationIntent
import app.pendingintent.PendingIntentFactory
import com.daltabex.payway.R
import widget.ContainerRemoteViewBlock

class ShowDataErrorWidgetAction(
    private val provider: SolvaTraUpdater,
    private val widgetId: Int
) : () -> Unit {
    override fun invoke() {
        val appWidgetManager: AppWidgetManager = provider.appWidgetManager
        val remoteViews = provider.buildRemoteViews(
            layout = R.layout.appwidget_qr_medium_data_error,
            views = ContainerRemoteViewBlock,
        )

        val navigationIntent: Intent = AppNavigationIntent(provider.context, widgetId)
        // The current time truncated to Int gives a fresh request code per call.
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

        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }
}
