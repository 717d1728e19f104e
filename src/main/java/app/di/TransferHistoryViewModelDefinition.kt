/*
 * Koin definition that builds a new CashierViewModel from the scope's TransferApi and HistoryApi,
 * passed positionally in that order; runtime parameters are unused.
 */
package app.di

import app.api2.HistoryApi
import app.api2.TransferApi
import app.cashier2.CashierViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TransferHistoryViewModelDefinition : (Scope, ParametersHolder) -> CashierViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CashierViewModel =
        CashierViewModel(
            scope.get<TransferApi>(),
            scope.get<HistoryApi>()
        )
}
