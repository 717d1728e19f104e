/*
 * Koin definition that builds a HomeViewModel from eight scope dependencies: the event hub, six
 * api2 clients and the report repository holder, plus the content view.
 */
package app.di

import app.api2.AccountApi
import app.api2.DeviceApi
import app.api2.ExchangeApi
import app.api2.SettingsApi
import app.api2.StatementApi
import app.events2.EventHub
import feature.home.viewmodel.HomeViewModel
import app.preferences.ContentView
import app.repository.holder.ReportRepositoryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountViewModelDefinition : (Scope, ParametersHolder) -> HomeViewModel {
    /**
     * Arguments are positional, so their order must match the HomeViewModel constructor, and each
     * scope.get throws if its type has no definition in the loaded modules.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeViewModel =
        HomeViewModel(
            scope.get<EventHub>(),
            scope.get<DeviceApi>(),
            scope.get<ExchangeApi>(),
            scope.get<ReportRepositoryHolder>(),
            scope.get<ContentView>(),
            scope.get<AccountApi>(),
            scope.get<StatementApi>(),
            scope.get<SettingsApi>()
        )
}
