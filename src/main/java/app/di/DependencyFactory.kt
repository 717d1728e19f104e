/*
 * Creates an OrderRepositoryHolder for Koin, handing it the SettingsApi resolved from the scope as
 * its repository; the call parameters are never read.
 */
package app.di

import app.api2.SettingsApi
import app.repository.holder.OrderRepositoryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DependencyFactory : (Scope, ParametersHolder) -> OrderRepositoryHolder {
    override fun invoke(scope: Scope, parameter: ParametersHolder): OrderRepositoryHolder {
        return OrderRepositoryHolder(
            repository = scope.get(SettingsApi::class)
        )
    }
}
