/*
 * Koin definition that builds a new callbacks PeriodSettingsViewModel from the SecurityApi
 * resolved in the scope; runtime parameters are ignored.
 */
package app.di

import app.api2.SecurityApi
import app.dialog.callbacks.PeriodSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsViewModelDefinition : (Scope, ParametersHolder) -> PeriodSettingsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PeriodSettingsViewModel =
        PeriodSettingsViewModel(scope.get<SecurityApi>())
}
