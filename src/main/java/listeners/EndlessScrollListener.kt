/*
 * Calls loadMore when a RecyclerView with a LinearLayoutManager is scrolled to its last items.
 * Nothing happens while isLoading is true or while the counted total is below visibleThreshold.
 */
package listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener : RecyclerView.OnScrollListener() {
    @JvmField
    val visibleThreshold = 25

    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (!isLoading()) {
            // Any other layout manager makes this cast throw.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val offset = itemCountOffset
            // itemCountOffset adds uncounted items to the total. A negative value throws
            // IllegalStateException.
            check(offset >= 0) { "getItemCountOffset() must not be smaller than zero." }
            val totalItemCount = layoutManager.itemCount + offset
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // Request more items once the end of the list has been reached
            if (firstVisibleItem + visibleItemCount >= totalItemCount
                && visibleItemCount >= 0
                && totalItemCount >= visibleThreshold
            ) {
                // Example: 40 items, offset 0, first visible item 32 and 8 on screen gives 32 + 8
                // >= 40 and 40 >= 25, so loadMore runs. Lists under 25 items never trigger it.
                loadMore()
            }
        }
    }

    open val itemCountOffset: Int
        get() = 0

    abstract fun loadMore()

    abstract fun isLoading(): Boolean
}
