/*
 * Bundle block that stores the campaign under ARG_CASHBACK, the key CashbackCooldownDialog reads
 * in onCreate.
 */
package app.cashback.ui

import android.os.Bundle
import app.merchant.model.CashbackCampaign

internal class CashbackArgsSetter(
    private val cashback: CashbackCampaign
) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        it.putParcelable("ARG_CASHBACK", cashback)
    }
}
