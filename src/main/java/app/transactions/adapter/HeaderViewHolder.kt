package app.transactions.adapter

import app.ui.binding.TransactionItemBinding
import org.zakariya.stickyheaders.a_2.d_2

class HeaderViewHolder(
        val binding: TransactionItemBinding
) : d_2(binding.root) {

    companion object {

        /**
         * This is 0, the same value as the viewType constants of the refund, tip and footer
         * holders.
         */
        const val viewType: Int = 0
    }
}
