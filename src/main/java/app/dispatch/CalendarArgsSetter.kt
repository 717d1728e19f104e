/*
 * Fills a CalendarDialog argument bundle with the title and the three dates from params, written
 * as longs so a 0 date stays 0 and the dialog treats it as unset.
 */
package app.dispatch

import android.os.Bundle

/**
 * Stores the picker's title and dates under the keys CalendarDialog reads back.
 */
class CalendarArgsSetter(
    private val title: String,
    private val params: CalendarDialog.CalendarParams
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString(CalendarDialog.ARG_TITLE, title)
        bundle.putLong(CalendarDialog.ARG_SELECTED_DATE, params.selectedDate)
        bundle.putLong(CalendarDialog.ARG_MIN_DATE, params.minDate)
        bundle.putLong(CalendarDialog.ARG_MAX_DATE, params.maxDate)
    }
}
