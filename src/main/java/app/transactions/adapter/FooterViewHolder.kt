/*
 * Footer row holder wrapping a transaction item binding; beyond BaseViewHolder it only adds two
 * view-type constants, both 0.
 */
package app.transactions.adapter

import app.ui.binding.TransactionItemBinding
import app.ui.listener.BaseViewHolder

class FooterViewHolder(
    val binding: TransactionItemBinding
) : BaseViewHolder(binding) {

    companion object {

        const val viewType: Int = 0

        const val VIEW_TYPE: Int = 0
    }
}
