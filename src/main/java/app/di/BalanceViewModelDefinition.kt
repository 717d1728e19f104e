/*
 * Internal Koin definition that builds a new cashier2 OutletViewModel from the scope's
 * TransferApi; runtime parameters are not read.
 */
package app.di

import app.api2.TransferApi
import app.cashier2.OutletViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BalanceViewModelDefinition : (Scope, ParametersHolder) -> OutletViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OutletViewModel =
        OutletViewModel(scope.get<TransferApi>())
}
