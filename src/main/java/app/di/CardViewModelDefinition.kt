/*
 * Builds a new snackbar EventViewModel from the scope's ReferenceApi and ExchangeApi, passed
 * positionally in that order; runtime parameters are ignored.
 */
package app.di

import app.api2.ExchangeApi
import app.api2.ReferenceApi
import app.snackbar.events.EventViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CardViewModelDefinition : (Scope, ParametersHolder) -> EventViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventViewModel =
        EventViewModel(
            scope.get<ReferenceApi>(),
            scope.get<ExchangeApi>()
        )
}
