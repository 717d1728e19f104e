/*
 * Koin definition that builds a new payway ProfileViewModel from the PaymentApi in the scope;
 * runtime parameters are not read.
 */
package app.di

import app.api2.PaymentApi
import app.payway.ui.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationViewModelDefinition : (Scope, ParametersHolder) -> ProfileViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileViewModel =
        ProfileViewModel(scope.get<PaymentApi>())
}
