/*
 * Builds a PhoneViewModel for Koin by resolving the LookupApi binding from the calling scope; the
 * object itself is the two-argument definition function Koin calls.
 */
package app.di

import app.api2.LookupApi
import app.ui.verification.PhoneViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition creating a [PhoneViewModel]. */
object CardViewModelDefinition2 : Lambda<PhoneViewModel>(2), (Scope, ParametersHolder) -> PhoneViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneViewModel {
        return PhoneViewModel(repository = scope.get<LookupApi>())
    }
}
