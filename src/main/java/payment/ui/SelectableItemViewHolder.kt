package payment.ui

import app.cashier.outlets.PaymentActionListener
import app.ui.binding.DividerRowBinding
import app.ui.listener.BaseViewHolder

/**
 * Holder for a divider row. It keeps listener so row actions can be reported.
 */
class SelectableItemViewHolder(
    val binding: DividerRowBinding,
    val listener: PaymentActionListener
) : BaseViewHolder(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
