/*
 * Builds a CardRepositoryImpl for Koin from the PosApi, ContentView and HmacPasswordEncryptor
 * resolved in the given scope, passed positionally in that order; call parameters are ignored.
 */
package app.di

import app.api.PosApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.CardRepositoryImpl
import app.preferences.ContentView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComposedServiceFactory : (Scope, ParametersHolder) -> CardRepositoryImpl {
    override fun invoke(scope: Scope, parameter: ParametersHolder): CardRepositoryImpl {
        return CardRepositoryImpl(
            scope.get(PosApi::class),
                    scope.get(ContentView::class),
                    scope.get(HmacPasswordEncryptor::class)
        )
    }
}
