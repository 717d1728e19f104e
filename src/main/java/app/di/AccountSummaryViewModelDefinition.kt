package app.di

import app.api2.AccountApi
import app.dialog.callbacks.AccountSummaryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountSummaryViewModelDefinition : (Scope, ParametersHolder) -> AccountSummaryViewModel {
    /**
     * Builds an AccountSummaryViewModel from the scope's AccountApi; runtime parameters are not
     * read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountSummaryViewModel =
        AccountSummaryViewModel(scope.get<AccountApi>())
}
