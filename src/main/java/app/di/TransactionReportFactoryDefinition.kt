/*
 * Koin definition that resolves a ContentView, PosApi and HmacPasswordEncryptor from the calling
 * scope and builds a new BusinessRepository on each call.
 */
package app.di

import app.api.PosApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.BusinessRepository
import app.preferences.ContentView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TransactionReportFactoryDefinition : (Scope, ParametersHolder) -> BusinessRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BusinessRepository {
        val contentView: ContentView = scope.get()
        val posApi: PosApi = scope.get()
        val encryptor: HmacPasswordEncryptor = scope.get()
        // The constructor takes api, content view, encryptor, an order different from the
        // resolution order above.
        return BusinessRepository(posApi, contentView, encryptor)
    }
}
