/*
 * Writes the period picker's arguments: the default date filter and the saved option position,
 * which PeriodOptionFragment reads, plus HIDDEN_ITEM_POSITION fixed at 3.
 */
package app.feature.filter

import android.os.Bundle
import app.transaction.DateFilterType

class SetDateFilterArgs(
    private val filterByDate: DateFilterType,
    private val position: Int
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("DEFAULT_FILTER_BY_DATE", filterByDate)
        bundle.putInt("OPTION_POSITION", position)
        bundle.putInt("HIDDEN_ITEM_POSITION", 3)
    }

}
