/*
 * Creates view models by resolving them from the KoinScope with the stored parameters' provider,
 * class and qualifier. The requested modelClass and any CreationExtras are ignored, and the result
 * is cast unchecked to the requested type.
 */
package di.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import di.parameter.ViewModelParameters
import di.scope.KoinScope

class ScopedViewModelFactory<T : ViewModel>(val scope: KoinScope, val parameters: ViewModelParameters<T>) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        val p = parameters
        return scope.resolve(p.paramsProvider, p.modelClass, p.qualifier) as U
    }

    override fun <U : ViewModel> create(modelClass: Class<U>, extras: CreationExtras): U =
        create(modelClass)
}
