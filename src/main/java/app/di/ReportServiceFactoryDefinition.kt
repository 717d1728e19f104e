/*
 * Koin definition that resolves a ContentView, PosApi and HmacPasswordEncryptor from the calling
 * scope and builds a new ReportRepositoryImpl on each call.
 */
package app.di

import app.api.PosApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.ReportRepositoryImpl
import app.preferences.ContentView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReportServiceFactoryDefinition : (Scope, ParametersHolder) -> ReportRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReportRepositoryImpl {
        val contentView: ContentView = scope.get()
        val posApi: PosApi = scope.get()
        val encryptor: HmacPasswordEncryptor = scope.get()
        // The constructor takes api, content view, encryptor, an order different from the
        // resolution order above.
        return ReportRepositoryImpl(posApi, contentView, encryptor)
    }
}
