/*
 * Delegate for SingleCheckOptionAdapter.selectedIndex. On each assignment it copies the index to
 * currentIndex, sets enabled only on that item, and posts a SelectionRunnable carrying the old
 * index to the adapter's RecyclerView.
 */
package outlet.switcher

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SelectedIndexProperty(
    initialValue: Int,
    private val adapter: SingleCheckOptionAdapter
) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        adapter.currentIndex = newValue
        adapter.items.forEachIndexed { index, item ->
            val shouldEnable = index == newValue
            item.enabled = shouldEnable
        }
        adapter.recyclerView.post(SelectionRunnable(adapter, oldValue))

    }
}
