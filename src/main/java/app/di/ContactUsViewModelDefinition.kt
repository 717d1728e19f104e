/*
 * Koin definition that builds a new HelpFeedbackViewModel from the BalanceApi resolved in the
 * scope; runtime parameters are unused.
 */
package app.di

import app.api2.BalanceApi
import com.daltabex.payway.feature.contactus.HelpFeedbackViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContactUsViewModelDefinition : (Scope, ParametersHolder) -> HelpFeedbackViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HelpFeedbackViewModel =
        HelpFeedbackViewModel(scope.get<BalanceApi>())
}
