/*
 * Chooses a drawable resource for a transaction from its payment method code and its operation
 * type. iconFor picks an icon set by the code, and resolveIcon picks within that set by the type
 * that resolveOperationType returns. resolveIconFor first builds the params from raw strings. A
 * result of 0 means no icon, so callers must handle it.
 */
package app.ui3

import androidx.annotation.DrawableRes
import app.merchant.model.TransactionAdditionalParams
import app.merchant.model.TransactionType
import com.daltabex.payway.R

object CardIconResolver {

    @JvmOverloads
    @DrawableRes
    fun resolveIcon(
        params: TransactionAdditionalParams,
        @DrawableRes defaultIcon: Int,
        @DrawableRes purchaseWithRefundHistoryIcon: Int,
        @DrawableRes refundIcon: Int,
        @DrawableRes tipIcon: Int = 0,
        @DrawableRes cashbackIcon: Int = 0
    ): Int {
        // Tip and cashback fall back to 0 unless they are passed, and only the "3" branch of
        // iconFor passes them; so code "1" with a TIP type yields 0.
        return when (params.resolveOperationType()) {
            TransactionType.PURCHASE -> defaultIcon
            TransactionType.REFUND -> refundIcon
            TransactionType.PURCHASE_WITH_REFUND_HISTORY -> purchaseWithRefundHistoryIcon
            TransactionType.TIP -> tipIcon
            TransactionType.CASHBACK -> cashbackIcon
            else -> 0
        }
    }

    @DrawableRes
    fun iconFor(params: TransactionAdditionalParams): Int {
        // Each known code has its own default, refund-history and refund icons. Any other code
        // returns 0 without looking at the operation type.
        return when (params.paymentMethod) {
            "1" -> resolveIcon(
                params,
                R.drawable.ic_visa,
                R.drawable.ic_visa_purchase_with_refund_history,
                R.drawable.ic_visa_refund,
            )

            "2" -> resolveIcon(
                params,
                R.drawable.ic_mastercard,
                R.drawable.ic_mastercard_purchase_with_refund_history,
                R.drawable.ic_mastercard_refund,
            )

            "3" -> resolveIcon(
                params,
                R.drawable.ic_aba_pay,
                R.drawable.ic_aba_pay_purchase_with_refund_history,
                R.drawable.ic_aba_pay_refund,
                R.drawable.ic_aba_pay_tip,
                R.drawable.ic_aba_pay_cashback,
            )

            "4" -> resolveIcon(
                params,
                R.drawable.ic_upi,
                R.drawable.ic_upi_purchase_with_refund_history,
                R.drawable.ic_upi_refund,
            )

            "5" -> resolveIcon(
                params,
                R.drawable.ic_alipay,
                R.drawable.ic_alipay_purchase_with_refund_history,
                R.drawable.ic_alipay_refund,
            )

            "6" -> resolveIcon(
                params,
                R.drawable.ic_wechat,
                R.drawable.ic_wechat_purchase_with_refund_history,
                R.drawable.ic_wechat_refund,
            )

            "7" -> resolveIcon(
                params,
                R.drawable.ic_khqr,
                R.drawable.ic_bakong_purchase_with_refund_history,
                R.drawable.ic_bakong_refund,
            )

            else -> 0
        }
    }

    @DrawableRes
    fun resolveIconFor(
        operationType: String,
        transactionOperationType: String?,
        paymentMethodId: String
    ): Int {
        // The strings go to the constructor in this order, so swapping operationType and
        // paymentMethodId would look up the wrong code.
        return iconFor(TransactionAdditionalParams(operationType, transactionOperationType, paymentMethodId))
    }
}
