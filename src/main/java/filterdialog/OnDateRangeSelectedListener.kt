package filterdialog

import app.feature.filter.DateRangeSelectionListener

/** A date range listener written as a lambda of the picked start, end and label. */
fun interface OnDateRangeSelectedListener : DateRangeSelectionListener
