/*
 * Base RecyclerView adapter that keeps its rows in the caller's mutable list and sends the
 * matching notification with each change, so the view follows the data. Subclasses build holders
 * in createItemViewHolder, which the final onCreateViewHolder forwards to.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleViewBinding
import com.daltabex.payway.R

abstract class BaseListAdapter<MODEL, VIEW_HOLDER : RecyclerView.ViewHolder>(
    @JvmField
    val items: MutableList<MODEL>,
) : RecyclerView.Adapter<VIEW_HOLDER>() {

    /**
     * A null position appends the item and notifies the new last index. Otherwise position must be
     * within 0..size, because List.add(index) throws IndexOutOfBoundsException outside that range.
     */
    fun insertItem(position: Int?, item: MODEL) {
        if (position == null) {
            items.add(item)
            notifyItemInserted(items.size - 1)
        } else {
            items.add(position, item)
            notifyItemInserted(position)
        }
    }

    /** Appends [item] at the end. */
    fun insertItem(item: MODEL) = insertItem(null, item)

    open fun appendItems(
        items: List<MODEL>,
    ) {
        // An empty batch sends no notification. Otherwise the range starts at the old size: with 3
        // rows, adding 2 notifies positions 3 and 4.
        if (items.isNotEmpty()) {
            val insertPos = this.items.size
            this.items.addAll(items)
            notifyItemRangeInserted(insertPos, items.size)
        }
    }

    open fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun isEmpty() = items.isEmpty()

    /** Whether the adapter holds any item (the opposite of isEmpty). */
    fun hasItems() = items.isNotEmpty()

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VIEW_HOLDER {
        return createItemViewHolder(parent, viewType)
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VIEW_HOLDER

    companion object {

        @JvmStatic
        fun createEmptyViewHolder(parent: ViewGroup): EmptyViewHolder {
            return EmptyViewHolder(
                SimpleViewBinding(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_list_item_empty, parent, false)
                        ?: throw NullPointerException("rootView")
                )
            )
        }
    }
}
