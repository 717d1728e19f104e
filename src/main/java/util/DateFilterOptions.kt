/*
 * Returns labels and filter types as parallel lists, where index i of one matches index i of the
 * other. For example, tab 2 is LAST_30_DAYS with its label.
 */
package util

import android.content.Context
import app.transaction.DateFilterType

/**
 * The transaction list's period choices in tab order, with their labels: today, last 7 days,
 * last 30 days, custom period, then all (tab 4).
 */
fun dateFilterOptions(context: Context): Pair<List<String>, List<DateFilterType>> {
    val periods = listOf(
        DateFilterType.TODAY,
        DateFilterType.LAST_7_DAYS,
        DateFilterType.LAST_30_DAYS,
        DateFilterType.CUSTOM_PERIOD,
        DateFilterType.ALL
    )
    // Each label comes from the type's own labelRes, read from the given context.
    return periods.map { context.getString(it.labelRes) } to periods
}
