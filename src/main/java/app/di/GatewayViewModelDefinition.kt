package app.di

import app.api2.SessionApi
import app.onboarding.SignInViewModel
import app.params.a_2
import xp.h_2

object GatewayViewModelDefinition : (h_2, a_2) -> SignInViewModel {
    /**
     * Each call builds a new view model with SessionApi resolved from scope.
     */
    override fun invoke(scope: h_2, parameter: a_2): SignInViewModel {
        return SignInViewModel(
            apiClient = scope.a(null, SessionApi::class, null)
        )
    }
}
