/*
 * Koin definition in function form that builds ApiKeyInterceptor around the scope's ContentView.
 * The ParametersHolder argument is never read, and resolution fails if ContentView is not
 * registered.
 */
package app.di

import app.network.ApiKeyInterceptor
import app.preferences.ContentView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CacheRepositoryProvider : (Scope, ParametersHolder) -> ApiKeyInterceptor {
    /**
     * The interceptor for the DIGITAL_API_SERVICE client; ContentView comes from the scope by type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiKeyInterceptor =
        ApiKeyInterceptor(scope.get<ContentView>())
}
