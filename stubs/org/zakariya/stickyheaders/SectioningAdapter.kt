// Stand-in for org.zakariya:stickyheaders' SectioningAdapter (library not served for AndroidX): a RecyclerView adapter that lays out sections, each an optional header row followed by its item rows.
package org.zakariya.stickyheaders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Flattens sections into adapter rows. A section gets a header row when [isContentItem] returns
 * true for its index; its item rows follow, [getSectionItemCount] of them.
 */
abstract class SectioningAdapter : RecyclerView.Adapter<SectioningAdapter.ViewHolder>() {

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    open class ItemViewHolder(itemView: View) : ViewHolder(itemView)

    open class HeaderViewHolder(itemView: View) : ViewHolder(itemView)

    abstract fun getNumberOfSections(): Int

    open fun getSectionItemCount(section: Int): Int = 0

    /** Whether the section at this index shows a header row above its items. */
    open fun isContentItem(viewType: Int): Boolean = true

    /** The view type of the item row at this adapter position. */
    open fun getItemType(position: Int): Int = 0

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder

    abstract fun createHeaderViewHolder(parent: ViewGroup): HeaderViewHolder

    open fun bindHeaderViewHolder(viewHolder: HeaderViewHolder, section: Int) {}

    open fun bindItemViewHolder(viewHolder: ItemViewHolder, section: Int, position: Int, viewType: Int) {}

    /** Section index and index within the section (-1 for the header) of an adapter row. */
    private fun locate(adapterPosition: Int): Pair<Int, Int> {
        var start = 0
        // Rows are only a header plus items; the library also adds a ghost header row per headed
        // section and optional footer rows, so its positions differ from these.
        for (section in 0 until getNumberOfSections()) {
            val header = if (isContentItem(section)) 1 else 0
            val rows = header + getSectionItemCount(section)
            if (adapterPosition < start + rows) {
                return Pair(section, adapterPosition - start - header)
            }
            start += rows
        }
        throw IndexOutOfBoundsException("No row at $adapterPosition")
    }

    /** The adapter position of the first row (header or item) of [section]. */
    private fun sectionStart(section: Int): Int {
        var start = 0
        for (s in 0 until section) {
            start += (if (isContentItem(s)) 1 else 0) + getSectionItemCount(s)
        }
        return start
    }

    override fun getItemCount(): Int = sectionStart(getNumberOfSections())

    override fun getItemViewType(position: Int): Int =
        if (locate(position).second < 0) TYPE_HEADER else getItemType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        if (viewType == TYPE_HEADER) createHeaderViewHolder(parent) else createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (section, index) = locate(position)
        if (index < 0) {
            bindHeaderViewHolder(holder as HeaderViewHolder, section)
        } else {
            bindItemViewHolder(holder as ItemViewHolder, section, index, holder.itemViewType)
        }
    }

    fun notifySectionInserted(section: Int) {
        val rows = (if (isContentItem(section)) 1 else 0) + getSectionItemCount(section)
        notifyItemRangeInserted(sectionStart(section), rows)
    }

    fun notifySectionItemRangeInserted(section: Int, fromPosition: Int, count: Int) {
        val header = if (isContentItem(section)) 1 else 0
        notifyItemRangeInserted(sectionStart(section) + header + fromPosition, count)
    }

    /** One row was inserted at itemIndex of section. */
    fun notifySectionItemInserted(section: Int, itemIndex: Int) {
        notifySectionItemRangeInserted(section, itemIndex, 1)
    }

    companion object {
        private const val TYPE_HEADER = Int.MIN_VALUE
    }
}
