/*
 * Header holder for the sticky-headers SectioningAdapter that wraps the binding's root view and
 * exposes a view-type constant of 0.
 */
package app.transactions.adapter

import app.ui.binding.TransactionItemBinding
import org.zakariya.stickyheaders.SectioningAdapter

class HeaderViewHolder(
        val binding: TransactionItemBinding
) : SectioningAdapter.ItemViewHolder(binding.root) {

    companion object {

        const val viewType: Int = 0
    }
}
