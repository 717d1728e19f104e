package app.di

import app.api.PosApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.MapLocationRepositoryImpl
import app.preferences.ContentView
import app.params.a_2
import xp.h_2

internal object ThreeDependencyFactory : (h_2, a_2) -> MapLocationRepositoryImpl {
    override fun invoke(scope: h_2, parameter: a_2): MapLocationRepositoryImpl {
        // Resolves the same three types as the card repository factory, by class, and builds a new
        // instance each call.
        return MapLocationRepositoryImpl(
            apiClient = scope.a(null, PosApi::class, null),
                    tlvMapper = scope.a(null, ContentView::class, null),
                    enc = scope.a(null, HmacPasswordEncryptor::class, null)
        )
    }
}
