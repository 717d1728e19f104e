package app.di

import app.api.PosApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.CardRepositoryImpl
import app.preferences.ContentView
import app.params.a_2
import xp.h_2

internal object ComposedServiceFactory : (h_2, a_2) -> CardRepositoryImpl {
    override fun invoke(scope: h_2, parameter: a_2): CardRepositoryImpl {
        // Each dependency is looked up in scope by class alone; every call builds a new
        // repository.
        return CardRepositoryImpl(
            apiClient = scope.a(null, PosApi::class, null),
                    enc = scope.a(null, HmacPasswordEncryptor::class, null),
                    tlvMapper = scope.a(null, ContentView::class, null)
        )
    }
}
