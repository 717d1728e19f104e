/*
 * Wires the refund panel. Its button runs the refund target through a click dispatcher. The
 * switcher shows the child at showPendingIndex and fades in. The info panel shows the
 * transaction's refundable time remark.
 */
package app.ui.refund

import app.merchant.model.Transaction
import app.ui.ClickDispatcher
import app.ui.binding.LoadingPanelBinding
import app.ui2.fadeIn

object RefundSwitcherBinder {
    fun bindRefundSwitcher(
        refundSuccessBinding: LoadingPanelBinding,
        transactionInfoBinding: LoadingPanelBinding,
        transaction: Transaction,
        refundTarget: () -> Unit,
        showPendingIndex: Int
    ) {
        refundSuccessBinding.forgetPinButton.setOnClickListener(ClickDispatcher(21, refundTarget))
        val switcherRefundButton = refundSuccessBinding.switcher
        switcherRefundButton.displayedChild = showPendingIndex
        switcherRefundButton.fadeIn(false)
        transactionInfoBinding.txvMessage.text = transaction.refundableTimeRemark
    }
}
