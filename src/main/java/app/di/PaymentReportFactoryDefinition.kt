/*
 * Koin definition that resolves a PosApi, HmacPasswordEncryptor and ContentView from the calling
 * scope and builds a new SessionRepository on each call.
 */
package app.di

import app.api.PosApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.SessionRepository
import app.preferences.ContentView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentReportFactoryDefinition : (Scope, ParametersHolder) -> SessionRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionRepository {
        val posApi: PosApi = scope.get()
        val encryptor: HmacPasswordEncryptor = scope.get()
        val contentView: ContentView = scope.get()
        // The constructor takes api, content view, encryptor, an order different from the
        // resolution order above.
        return SessionRepository(posApi, contentView, encryptor)
    }
}
