package app.cashback.ui

import android.os.Bundle
import com.daltabex.payway.core.entity.CashbackSetupResponse

internal class CashbackArgsSetter(
    private val cashback: CashbackSetupResponse
) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        it.putParcelable("ARG_CASHBACK", cashback)
    }
}
