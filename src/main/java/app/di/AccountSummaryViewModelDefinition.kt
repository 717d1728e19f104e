package app.di

import app.api2.AccountApi
import app.dialog.callbacks.OtpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountSummaryViewModelDefinition : (Scope, ParametersHolder) -> OtpViewModel {
    /**
     * Builds the callbacks OtpViewModel from the scope's AccountApi; runtime parameters are not
     * read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OtpViewModel =
        OtpViewModel(scope.get<AccountApi>())
}
