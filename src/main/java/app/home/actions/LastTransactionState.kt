/*
 * Models the states of the home screen's last-transaction area: idle, empty, an error with an
 * optional code, a paid state with an optional transaction and a toast flag, and a generated QR
 * tied to a payment category position.
 */
package app.home.actions

import app.merchant.model.LastTransaction
import app.merchant.model.OutletQr

sealed class LastTransactionState {
    object IdleState : LastTransactionState()
    object EmptyState : LastTransactionState()
    data class ErrorState(val message: String, val errorCode: String?) : LastTransactionState()
    data class LastTransactionPaidState(val transaction: LastTransaction?, val showToast: Boolean) : LastTransactionState()
    data class QrGeneratedState(val paymentCategoryPosition: Int, val outletQr: OutletQr) : LastTransactionState() {
        // The QR comes first in hashing and in the text form
        override fun hashCode(): Int = outletQr.hashCode() * 31 + paymentCategoryPosition

        override fun toString(): String =
            "QrGenerated(outletQr=$outletQr, paymentCategoryPosition=$paymentCategoryPosition)"
    }
}
