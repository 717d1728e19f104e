/*
 * Callbacks of an option list. Each options pair holds display items and the filter types at the
 * same index, and position indexes both lists.
 */
package app.feature.filter

import app.payway.model.OptionItem
import app.transaction.DateFilterType
import app.ui.listener.BaseListAdapter

interface OptionSelectionListener<T : BaseListAdapter<*, *>> {
    fun onOptionSelected(options: Pair<List<OptionItem>, List<DateFilterType>>, position: Int)
    fun onCancelled()
    fun onAdapterOptionSelected(adapter: T, options: Pair<List<OptionItem>, List<DateFilterType>>, position: Int)
}
