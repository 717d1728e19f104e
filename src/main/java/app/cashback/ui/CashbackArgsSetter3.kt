/*
 * A function object that writes the cashback id, business name and currency into a Bundle, under
 * the same keys DeclinedCashbackDialog reads back.
 */
package app.cashback.ui

import android.os.Bundle

class CashbackArgsSetter3(
    private val cashbackId: String,
    private val businessName: String,
    private val currency: String
): (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("KEY_CASHBACK_ID", cashbackId)
        bundle.putString("KEY_BUSINESS_NAME", businessName)
        bundle.putString("KEY_CURRENCY", currency)
    }
}
