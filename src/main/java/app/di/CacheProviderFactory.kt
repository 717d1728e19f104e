/*
 * Koin definition in function form that builds AltApiKeyInterceptor around the scope's
 * ContentView. The ParametersHolder argument is never read, and resolution fails if ContentView is
 * not registered.
 */
package app.di

import app.network.AltApiKeyInterceptor
import app.preferences.ContentView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CacheProviderFactory : (Scope, ParametersHolder) -> AltApiKeyInterceptor {
    /**
     * The interceptor for the PAYWAY client; ContentView comes from the scope by type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AltApiKeyInterceptor =
        AltApiKeyInterceptor(scope.get<ContentView>())
}
