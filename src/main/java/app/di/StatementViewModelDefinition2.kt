/*
 * Builds a CashbackStatusViewModel around an OfferApi resolved from the Koin scope; coreModule
 * backs OfferApi with CardReportFactoryDefinition as a factory, so every view model gets its own.
 */
package app.di

import app.api2.OfferApi
import app.cashback.CashbackStatusViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition creating a [CashbackStatusViewModel]. */
object StatementViewModelDefinition2 : Lambda<CashbackStatusViewModel>(2), (Scope, ParametersHolder) -> CashbackStatusViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CashbackStatusViewModel {
        return CashbackStatusViewModel(repository = scope.get<OfferApi>())
    }
}
