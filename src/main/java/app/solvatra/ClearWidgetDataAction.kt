/*
 * Store transform that resets a widget record by calling its clearData.
 */
package app.solvatra

object ClearWidgetDataAction : (SolvaTraData) -> Unit {
    override fun invoke(data: SolvaTraData) {
        data.clearData()
    }
}
