/*
 * Writes the payment method into a Bundle under "PAYMENT_OPTION", the key
 * PaymentOptionAgreementDialog.onCreate reads.
 */
package app.businessprofile

import android.os.Bundle
import app.merchant.model.AcceptedPaymentMethod

class PaymentOptionArgsSetter(private val paymentOption: AcceptedPaymentMethod) :
    (Bundle) -> Unit {
    override fun invoke(args: Bundle) {
        args.putParcelable("PAYMENT_OPTION", paymentOption)
    }
}
