/*
 * Koin definition that builds a new onboarding OtpViewModel from the scope's WalletApi; runtime
 * parameters are unused.
 */
package app.di

import app.api2.WalletApi
import app.onboarding.OtpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileViewModelDefinition : (Scope, ParametersHolder) -> OtpViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OtpViewModel =
        OtpViewModel(scope.get<WalletApi>())
}
