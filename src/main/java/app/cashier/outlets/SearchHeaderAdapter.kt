/*
 * Base for lists that may start with a search row above their content rows, on top of the footer
 * handling from FooterListAdapter. The search row is view type 2 and content rows are type 3.
 * Subclasses build and bind only content rows, and receive positions with headerCount removed. The
 * search box is disabled; its overlay takes the tap and passes it to searchClickListener.
 */
package app.cashier.outlets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SearchBoxItemBinding
import app.ui.listener.BaseViewHolder
import app.ui.listener.FooterListAdapter
import payment.ui.SimpleItemViewHolder

/**
 * search header adapter
 */
abstract class SearchHeaderAdapter<T>(
    list: ArrayList<T>,
    val searchClickListener: View.OnClickListener?
) : FooterListAdapter<T, BaseViewHolder>(list) {
    /**
     * Decides whether position 0 is the search row, while headerCount is what the count and
     * content positions shift by. The two are separate, so showing the row needs hasHeader true
     * and headerCount 1 together.
     */
    var hasHeader = false
    var headerCount = 0
    var hint: String = ""

    /** Whether the search row is shown above the items (the same flag as hasHeader). */
    var isSearchHeaderVisible: Boolean
        get() = hasHeader
        set(value) {
            // Changes only hasHeader, not headerCount.
            hasHeader = value
        }

    /** The search row's hint (the same text as hint). */
    var searchHint: String
        get() = hint
        set(value) {
            hint = value
        }

    /**
     * Adds headerCount to whatever the footer adapter already counts.
     */
    final override fun getItemCount(): Int = super.getItemCount() + headerCount

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 2)
            SimpleItemViewHolder(SearchBoxItemBinding.inflate(inflater, parent))
        else
            createContentViewHolder(inflater, parent)
    }

    abstract fun createContentViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder

    abstract fun bindContentViewHolder(
        holder: BaseViewHolder,
        position: Int
    )

    final override fun getItemType(position: Int): Int {
        val isHeader = hasHeader && position == 0
        return if (isHeader) 2 else 3
    }

    final override fun createFooterViewHolder(parent: ViewGroup): FooterListAdapter.FooterViewHolder =
        FooterListAdapter.createFooter(parent)

    final override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is SimpleItemViewHolder) {
            val searchBox = holder.binding.searchBox
            searchBox.setHint(hint)
            // Typing in place is off; the tap goes through the overlay instead.
            searchBox.setSearchBoxEnable(false)
            holder.binding.overlay.setOnClickListener(searchClickListener)
        } else {
            // With headerCount 1, adapter position 3 binds content index 2.
            val contentIndex = position - headerCount
            bindContentViewHolder(holder, contentIndex)
        }
    }
}
