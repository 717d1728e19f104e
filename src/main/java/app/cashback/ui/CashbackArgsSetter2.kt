/*
 * Writes a cashback campaign and its currency string into a given Bundle under two fixed keys.
 */
package app.cashback.ui

import android.os.Bundle
import app.merchant.model.CashbackCampaign

class CashbackArgsSetter2(
    private val cashback: CashbackCampaign,
    private val currency: String
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        cashback.let { bundle.putParcelable("KEY_CASHBACK", it) }
        bundle.putString("KEY_CURRENCY", currency)
    }
}
