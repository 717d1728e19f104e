/*
 * View callback that only applies the updater's centering padding for this widget.
 */
package app.solvatra

import android.widget.RemoteViews

class SetRootViewsAction(
    private val provider: SolvaTraUpdater,
    private val widgetId: Int
) : (RemoteViews) -> Unit {
    override fun invoke(remoteViews: RemoteViews) {
        provider.applyCenteringPadding(widgetId, remoteViews)
    }
}
