package payment.ui

import app.cashier.outlets.PaymentActionListener
import app.merchant.model.OutletSummary
import app.ui.binding.DividerRowBinding
import app.ui.listener.BaseViewHolder

/**
 * Holder for a divider row. It keeps listener so row actions can be reported.
 */
class SelectableItemViewHolder(
    val binding: DividerRowBinding,
    val listener: PaymentActionListener
) : BaseViewHolder(binding) {
    /** The row's remove action: reports the outlet to the listener. */
    fun onRemoveClick(outlet: OutletSummary) {
        listener.onAction(outlet)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
