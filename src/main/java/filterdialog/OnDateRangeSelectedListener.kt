package filterdialog

import app.feature.filter.DateRangeSelectionListener

/**
 * A date range listener that only needs to know a range was picked: onSelected runs on each
 * selection, without the dates.
 */
class OnDateRangeSelectedListener(private val onSelected: () -> Unit) : DateRangeSelectionListener {
    override fun onDateRangeSelected(startDate: Long, endDate: Long, typeLabel: String) = onSelected()
}
