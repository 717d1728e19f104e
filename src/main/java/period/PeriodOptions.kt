/*
 * Pairs the lists index for index: label i becomes option i and period i stays at i. So a picked
 * option's position looks up its period in the second list.
 */
package period

import android.content.Context
import app.payway.model.OptionItem
import app.transaction.DateFilterType
import util.dateFilterOptions

/**
 * The period choices as picker options, with the period of each row at the same index of the
 * second list (the transaction list's order, see dateFilterOptions).
 */
fun buildPeriodOptions(context: Context): Pair<List<OptionItem>, MutableList<DateFilterType>> {
    val (labels, periods) = dateFilterOptions(context)
    return labels.map { OptionItem(content = it) } to periods.toMutableList()
}
