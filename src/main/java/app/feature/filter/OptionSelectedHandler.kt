/*
 * Runs when a period row is tapped. It reports the tap, with the adapter and the option lists, to
 * the fragment's listener. Then it checks that row and stores its position in the fragment's
 * arguments.
 */
package app.feature.filter

import app.payway.model.OptionItem
import app.transaction.DateFilterType

class OptionSelectedHandler(
    private val fragment: PeriodOptionsFragment,
    private val options: Pair<List<OptionItem>, List<DateFilterType>>
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        fragment.selectionListener?.onAdapterOptionSelected(fragment.adapter, options, position)
        fragment.adapter.selectPosition(position)
        // The position is stored under ARG_OPTION_POSITION, which onViewCreated reads to check the
        // row again.
        fragment.setArgs(OptionPositionArgsAlt(position))
    }
}
