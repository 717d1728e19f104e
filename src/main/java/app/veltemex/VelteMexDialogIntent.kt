/*
 * An Intent that opens VelteMexDialogContainerActivity with an optional payment summary and an
 * insufficient-amount flag as extras; the one-argument constructor copies an existing intent.
 */
package app.veltemex

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.merchant.model.VelteMexPaymentSummary
import com.daltabex.payway.feature.home.qr.veltemex.activity.VelteMexDialogContainerActivity

internal class VelteMexDialogIntent : Intent {
    constructor(intent: Intent) : super(intent)
    constructor(
        context: FragmentActivity,
        velteMexPaymentSummary: VelteMexPaymentSummary? = null,
        displayInsufficientAmount: Boolean = false
    ) : super(context, VelteMexDialogContainerActivity::class.java) {
        putExtra("KEY_OFFLINE_QR_PAYMENT_SUMMARY", velteMexPaymentSummary)
        // The flag is false when the caller leaves it out.
        putExtra("KEY_INSUFFICIENT_AMOUNT", displayInsufficientAmount)
    }
}
