/*
 * Receives a loaded bitmap, or null on failure, sets it as the small-layout background and pushes
 * it with a partial update, keeping the views' other bindings.
 */
package app.solvatra

import android.graphics.Bitmap
import android.widget.RemoteViews

class ApplySmallQrBitmapUpdate(
    private val widgetId: Int,
    private val views: RemoteViews,
    private val provider: SolvaTraUpdater,
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        provider.setBackground(views, bitmap, true)
        provider.appWidgetManager.partiallyUpdateAppWidget(widgetId, views)
    }
}
