/*
 * Builds a UsageAgreementViewModel around a DatabaseHolder taken from the Koin scope; coreModule
 * binds DatabaseHolder as a factory, so each view model gets its own holder.
 */
package app.di

import app.merchant.DatabaseHolder
import app.miniapp.ui.UsageAgreementViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition creating a [UsageAgreementViewModel]. */
object HomeViewModelDefinition : Lambda<UsageAgreementViewModel>(2), (Scope, ParametersHolder) -> UsageAgreementViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): UsageAgreementViewModel {
        return UsageAgreementViewModel(repository = scope.get<DatabaseHolder>())
    }
}
