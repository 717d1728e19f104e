package app.di

import app.payway.ui.AccountViewModel
import app.api2.PaymentApi
import app.params.a_2
import xp.h_2

internal object ViewModelDefinition : (h_2, a_2) -> AccountViewModel {
    /**
     * Each call makes a new view model, resolving PaymentApi by class from scope.
     */
    override fun invoke(scope: h_2, parameter: a_2): AccountViewModel {
        return AccountViewModel(
            paymentApi = scope.a(null, PaymentApi::class, null)
        )
    }
}
