package app.payment.model

import app.merchant.model.CashbackCampaign
import app.merchant.model.TransactionPayment

/**
 * One row of the payment list (shown by app.feature.runner.JobRunner): the payment and, when it has
 * one, the cashback detail that a detail tap opens.
 */
class PaymentItem(
    @JvmField val data: TransactionPayment,
    @JvmField val detail: CashbackCampaign? = null,
)
