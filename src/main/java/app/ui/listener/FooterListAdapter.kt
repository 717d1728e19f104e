/*
 * Adds an optional single footer row after the data rows of a list adapter. footerVisible and
 * footerCount change together, and footerCount is 1 only while the footer is shown. In that state
 * getItemCount, getItemViewType and onBindViewHolder all treat the last position as the footer.
 * Subclasses provide data holders, data view types and data binding, and the footer holder is
 * never bound.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.footer.FooterBinding

abstract class FooterListAdapter<D, T : BaseViewHolder>(
    list: ArrayList<D>,
) : BaseListAdapter<D, RecyclerView.ViewHolder>(list) {

    /**
     * footerCount mirrors footerVisible, 1 when shown and 0 when hidden. Change them only through
     * showFooter, hideFooter or clearItems so they stay in step.
     */
    var footerVisible = false
    var footerCount = 0

    override fun getItemCount(): Int {
        return items.size + footerCount
    }

    /**
     * The start position is read from itemCount, which includes footerCount. An empty list still
     * notifies a zero-length range.
     */
    final override fun appendItems(items: List<D>) {
        val insertPos = itemCount
        this.items.addAll(items)
        notifyItemRangeInserted(insertPos, items.size)
    }

    final override fun clearItems() {
        items.clear()
        footerVisible = false
        footerCount = 0
        notifyDataSetChanged()
    }

    abstract fun createFooterViewHolder(parent: ViewGroup): FooterViewHolder
    abstract fun createDataViewHolder(parent: ViewGroup, viewType: Int): T

    final override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_FOOTER) {
            createFooterViewHolder(parent)
        } else {
            createDataViewHolder(parent, viewType)
        }
    }

    fun showFooter() {
        if (!footerVisible) {
            this.footerVisible = true
            this.footerCount = 1
            // footerCount is set before this line, so itemCount - 1 is the footer's slot: with 5
            // data items, position 5 is notified.
            notifyItemInserted(itemCount - 1)
        }
    }

    fun hideFooter() {
        if (footerVisible) {
            this.footerVisible = false
            this.footerCount = 0
            // footerCount is already 0 here, so itemCount equals the old footer index: with 5 data
            // items, position 5 is removed.
            notifyItemRemoved(itemCount)
        }
    }

    open fun getItemType(position: Int): Int = 0

    final override fun getItemViewType(position: Int): Int {
        return if (footerVisible && position == itemCount - 1) {
            VIEW_TYPE_FOOTER
        } else {
            getItemType(position)
        }
    }

    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val viewHolder = holder as BaseViewHolder
        if (footerVisible && position == itemCount - 1) {
            // Do nothing as this is footer view
        } else {
            val dataPosition = position
            @Suppress("UNCHECKED_CAST")
            bindDataViewHolder(viewHolder as T, dataPosition)
        }
    }

    abstract fun bindDataViewHolder(holder: T, position: Int)


    class FooterViewHolder(binding: FooterBinding) : BaseViewHolder(binding)

    companion object {

        // Must differ from every value getItemType returns, or that row would be built and skipped
        // as a footer.
        private const val VIEW_TYPE_FOOTER = 11121314

        @JvmStatic
        fun createFooter(parent: ViewGroup): FooterViewHolder {
            return FooterViewHolder(
                FooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }

}
