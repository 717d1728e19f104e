/*
 * Builds a CashbackViewModel from two coreModule factory bindings: ProfileApi as its main
 * repository and TransferApi as its outlet repository, so both are new instances for each view
 * model.
 */
package app.di

import app.api2.ProfileApi
import app.api2.TransferApi
import app.cashback.CashbackViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition creating a [CashbackViewModel]. */
object TransferViewModelDefinition2 : Lambda<CashbackViewModel>(2), (Scope, ParametersHolder) -> CashbackViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CashbackViewModel {
        return CashbackViewModel(repository = scope.get<ProfileApi>(), outletRepository = scope.get<TransferApi>())
    }
}
