/*
 * Builds a ReferralLinkViewModel around a LoanApi resolved from the Koin scope; coreModule backs
 * LoanApi with LoanApiDefinition as a factory, giving each view model its own instance.
 */
package app.di

import app.api2.LoanApi
import app.invitefriends.viewmodel.ReferralLinkViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition creating a [ReferralLinkViewModel]. */
object ProfileViewModelDefinition2 : Lambda<ReferralLinkViewModel>(2), (Scope, ParametersHolder) -> ReferralLinkViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ReferralLinkViewModel {
        return ReferralLinkViewModel(repository = scope.get<LoanApi>())
    }
}
