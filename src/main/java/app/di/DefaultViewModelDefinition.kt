/*
 * Koin definition that creates a new DisposingViewModel on each call, using neither the scope nor
 * the parameters.
 */
package app.di

import app.ui.DisposingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultViewModelDefinition : (Scope, ParametersHolder) -> DisposingViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): DisposingViewModel {
        return DisposingViewModel()
    }
}
