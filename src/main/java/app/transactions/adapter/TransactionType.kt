/*
 * Gives each row kind a color resource, an amount sign and an amount-label string resource, and
 * turns the model's transaction type codes into these entries.
 */
package app.transactions.adapter

import app.merchant.model.TransactionType as PurchaseTransactionType
import com.daltabex.payway.R

/**
 * prefix is declared nullable, yet every entry supplies one.
 */
enum class TransactionType(val textColor: Int, val prefix: String?, val amountLabel: Int) {
    PURCHASE(R.color.pistachio, "+", R.string.total_amount),
    PURCHASE_WITH_REFUND_HISTORY(R.color.supernova, "+", R.string.total_amount),
    REFUND(R.color.burnt_sienna, "-", R.string.refund_amount),
    TIP(R.color.pistachio, "+", R.string.label_tip_amount),
    CASHBACK(R.color.burnt_sienna, "-", R.string.cashback_amount);

    companion object {

        /**
         * Codes are compared against the model enum's value strings; any code that matches none of
         * the four becomes PURCHASE_WITH_REFUND_HISTORY, and the lookup never throws.
         */
        fun fromTypeCode(type: String): TransactionType {
            return when (type) {
                PurchaseTransactionType.PURCHASE.value -> PURCHASE
                PurchaseTransactionType.REFUND.value -> REFUND
                PurchaseTransactionType.TIP.value -> TIP
                PurchaseTransactionType.CASHBACK.value -> CASHBACK
                else -> PURCHASE_WITH_REFUND_HISTORY
            }
        }
    }
}
