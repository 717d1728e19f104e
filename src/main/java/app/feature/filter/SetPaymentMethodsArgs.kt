/*
 * Puts the payment method list under ARG_PAYMENT_METHODS, which PaymentMethodFragment reads in
 * bindContent.
 */
package app.feature.filter

import android.os.Bundle
import app.merchant.model.PaymentMethod

class SetPaymentMethodsArgs(private val paymentMethods: ArrayList<PaymentMethod>) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putParcelableArrayList("ARG_PAYMENT_METHODS", paymentMethods)
    }

}
