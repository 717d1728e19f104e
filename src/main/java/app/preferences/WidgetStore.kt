/*
 * Contract for storing SolvaTraData per app widget id, implemented by StaticSolvaTraStore.
 */
package app.preferences

import app.solvatra.SolvaTraData

interface WidgetStore {
    fun getWidgetData(appWidgetId: Int): SolvaTraData?

    fun updateWidgetData(appWidgetId: Int, modifiedData: (SolvaTraData) -> Unit)

    fun deleteWidgetData(widgetIds: IntArray)

    fun saveWidgetData(appWidgetId: Int, data: SolvaTraData)

    fun updateWidgetsByFilter(widgetIds: IntArray, outletId: String?, merchantId: String?, transform: (SolvaTraData) -> Unit)
}
