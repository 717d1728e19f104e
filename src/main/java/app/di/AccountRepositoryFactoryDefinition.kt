/*
 * Koin definition that wraps the scope's ContentView in a new PreferenceHeaderInterceptor on each
 * call, ignoring runtime parameters.
 */
package app.di

import app.network.PreferenceHeaderInterceptor
import app.preferences.ContentView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountRepositoryFactoryDefinition : (Scope, ParametersHolder) -> PreferenceHeaderInterceptor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PreferenceHeaderInterceptor =
        PreferenceHeaderInterceptor(scope.get<ContentView>())
}
