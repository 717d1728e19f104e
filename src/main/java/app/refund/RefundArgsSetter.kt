/*
 * Writes the currency and refundable amount into the bundle under the keys PartialRefundDialog
 * reads, storing 0.0 for null.
 */
package app.refund

import android.os.Bundle

class RefundArgsSetter(
    private val currency: String,
    private val refundableAmount: Double?
) : (Bundle) -> Unit {

    override fun invoke(args: Bundle) {
        args.apply {
            putString("CURRENCY", currency)
            putDouble("REFUNDABLE_AMOUNT", refundableAmount ?: 0.0)
        }
    }
}
