/*
 * Receives a loaded bitmap, or null on failure, sets it as the non-small background and partially
 * updates the widget with the held views.
 */
package app.solvatra

import android.graphics.Bitmap
import android.widget.RemoteViews

class ApplyQrBitmapUpdate(
    private val widgetId: Int,
    private val views: RemoteViews,
    private val provider: SolvaTraUpdater,
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        provider.setBackground(views, bitmap, false)
        provider.appWidgetManager.partiallyUpdateAppWidget(widgetId, views)
    }
}
