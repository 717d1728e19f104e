/*
 * Builds a new ActivationViewModel from the scope's ReceiptApi and CheckoutApi, passed
 * positionally in that order; the runtime parameters are never read.
 */
package app.di

import activation.ActivationViewModel
import app.api2.CheckoutApi
import app.api2.ReceiptApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceViewModelDefinition : (Scope, ParametersHolder) -> ActivationViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActivationViewModel =
        ActivationViewModel(
            scope.get<ReceiptApi>(),
            scope.get<CheckoutApi>()
        )
}
