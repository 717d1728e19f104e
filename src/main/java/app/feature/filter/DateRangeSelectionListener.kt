/*
 * Receives a chosen date range as start and end times plus a type label.
 */
package app.feature.filter

interface DateRangeSelectionListener {
    fun onDateRangeSelected(startDate: Long, endDate: Long, typeLabel: String)
}
