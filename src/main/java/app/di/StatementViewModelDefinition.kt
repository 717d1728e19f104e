/*
 * Builds a new feature.home AccountViewModel from the scope's ExchangeApi, DeviceApi and
 * ContentView. These are passed positionally in that order, so they must match its constructor.
 */
package app.di

import app.api2.DeviceApi
import app.api2.ExchangeApi
import feature.home.viewmodel.AccountViewModel
import app.preferences.ContentView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StatementViewModelDefinition : (Scope, ParametersHolder) -> AccountViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountViewModel =
        AccountViewModel(
            scope.get<ExchangeApi>(),
            scope.get<DeviceApi>(),
            scope.get<ContentView>()
        )
}
