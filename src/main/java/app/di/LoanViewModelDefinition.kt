/*
 * Internal Koin definition that builds a new CashierDetailViewModel from the scope's EventHub,
 * AccountApi and HistoryApi, passed positionally in that order; runtime parameters are ignored.
 */
package app.di

import app.api2.AccountApi
import app.api2.HistoryApi
import app.cashier2.CashierDetailViewModel
import app.events2.EventHub
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoanViewModelDefinition : (Scope, ParametersHolder) -> CashierDetailViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CashierDetailViewModel =
        CashierDetailViewModel(
            scope.get<EventHub>(),
            scope.get<AccountApi>(),
            scope.get<HistoryApi>()
        )
}
