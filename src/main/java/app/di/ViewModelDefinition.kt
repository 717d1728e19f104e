/*
 * Creates an AccountViewModel for Koin, supplying the PaymentApi resolved from the scope as its
 * paymentApi argument; parameters are ignored.
 */
package app.di

import app.payway.ui.AccountViewModel
import app.api2.PaymentApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelDefinition : (Scope, ParametersHolder) -> AccountViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): AccountViewModel {
        return AccountViewModel(
            paymentApi = scope.get(PaymentApi::class)
        )
    }
}
