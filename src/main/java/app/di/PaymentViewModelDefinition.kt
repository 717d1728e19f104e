/*
 * Builds a BusinessViewModel from two coreModule factories, a StatementApi as its repository and a
 * DatabaseHolder as its local store, so each view model gets fresh instances of both.
 */
package app.di

import app.api2.StatementApi
import app.merchant.DatabaseHolder
import app.miniapp.ui.BusinessViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition creating a [BusinessViewModel]. */
object PaymentViewModelDefinition : Lambda<BusinessViewModel>(2), (Scope, ParametersHolder) -> BusinessViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BusinessViewModel {
        return BusinessViewModel(repository = scope.get<StatementApi>(), valteLioDbRepository = scope.get<DatabaseHolder>())
    }
}
