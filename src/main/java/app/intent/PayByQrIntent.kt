/*
 * Builds intents for the pay-by-QR screen: one opens it with an outlet QR, the other carries the
 * outcome of a QR action with amounts, currency and transaction id.
 */
package app.intent

import android.content.Context
import android.content.Intent
import app.merchant.model.OutletQr
import com.daltabex.payway.feature.home.qr.PayByQrActivity

class PayByQrIntent : Intent {

    constructor(intent: Intent) : super(intent)

    constructor(context: Context, outletQr: OutletQr, clearTop: Boolean) : super(context, PayByQrActivity::class.java) {
        putExtra("KEY_OUTLET_QR", outletQr)
        if (clearTop) {
            flags = FLAG_ACTIVITY_CLEAR_TOP
        }
    }

    /**
     * Uses Intent's no-argument constructor, so no target component is set and the intent carries
     * only extras.
     */
    constructor(
        qrAction: QrAction,
        receivedAmount: CharSequence?,
        tipAmount: CharSequence?,
        currency: String?,
        transactionId: String? = null
    ) {
        putExtra("KEY_QR_ACTION", qrAction)
        putExtra("KEY_TIP_AMOUNT", tipAmount)
        putExtra("KEY_RECEIVED_AMOUNT", receivedAmount)
        putExtra("KEY_CURRENCY", currency)
        putExtra("KEY_TRANSACTION_ID", transactionId)
    }

    enum class QrAction {
        RESET_AMOUNT,
        PAYMENT_SUCCESS
    }
}
