/*
 * Groups the row callbacks under one contract, so any implementation of the top-level
 * ItemActionListener also satisfies this nested one.
 */
package app.ui.adapter

import app.merchant.model.CashbackCampaign
import app.merchant.model.TransactionPayment

/** What the payment list's rows report (see app.feature.runner.JobRunner). */
interface PaymentListContract {

    /** The taps of one payment row; the row holder (JobRunner) keeps one and its click listeners call it. */
    interface ItemActionListener {
        /**
         * A row reports either the whole payment, its campaign detail or a bare id, depending on
         * which part was tapped.
         */
        fun onItemClick(payment: TransactionPayment)
        fun onDetailClick(detail: CashbackCampaign)
        fun onActionClick(payment: TransactionPayment)
        fun onMenuClick(payment: TransactionPayment)
        fun onIdClick(id: String)
    }
}
