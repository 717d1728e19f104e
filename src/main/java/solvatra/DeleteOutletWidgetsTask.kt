/*
 * Clears the cached data of every widget that matches outletId, then redraws all widget ids.
 * Clearing has to come first, because the redraw reads whatever data the store still holds.
 */
package solvatra

import app.solvatra.SolvaTraUpdater

/**
 * Run after an outlet is deleted: the QR widgets set up for that outlet lose their cached data and
 * are redrawn, so they show the error layout instead of the deleted outlet's QR.
 */
class DeleteOutletWidgetsTask(
    private val updater: SolvaTraUpdater,
    private val outletId: String,
) : () -> Unit {
    override fun invoke() {
        val widgetIds = updater.getAllWidgetIds()
        updater.store.updateWidgetsByFilter(widgetIds, outletId, null) { it.clearData() }
        updater.updateWidgets(widgetIds)
    }
}
