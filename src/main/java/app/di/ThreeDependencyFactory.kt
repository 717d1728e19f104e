/*
 * Builds a MapLocationRepositoryImpl from the PosApi, ContentView and HmacPasswordEncryptor in the
 * Koin scope, passed positionally in that order, the same three dependencies the card repository
 * factory uses.
 */
package app.di

import app.api.PosApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.MapLocationRepositoryImpl
import app.preferences.ContentView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ThreeDependencyFactory : (Scope, ParametersHolder) -> MapLocationRepositoryImpl {
    override fun invoke(scope: Scope, parameter: ParametersHolder): MapLocationRepositoryImpl {
        return MapLocationRepositoryImpl(
            scope.get(PosApi::class),
                    scope.get(ContentView::class),
                    scope.get(HmacPasswordEncryptor::class)
        )
    }
}
