/*
 * Creates a SignInViewModel whose repository is the SessionApi resolved from the Koin scope; the
 * parameters holder is not read.
 */
package app.di

import app.api2.SessionApi
import app.onboarding.SignInViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GatewayViewModelDefinition : (Scope, ParametersHolder) -> SignInViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): SignInViewModel {
        return SignInViewModel(
            repository = scope.get(SessionApi::class)
        )
    }
}
