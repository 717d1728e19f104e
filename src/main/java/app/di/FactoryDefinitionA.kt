/*
 * Builds an OutletRepositoryHolder by resolving AccountApi from the Koin scope it runs in;
 * AccountApi is a coreModule factory, so each holder gets its own API instance.
 */
package app.di

import app.api2.AccountApi
import app.repository.holder.OutletRepositoryHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory definition creating an [OutletRepositoryHolder]. */
object FactoryDefinitionA : Lambda<OutletRepositoryHolder>(2), (Scope, ParametersHolder) -> OutletRepositoryHolder {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OutletRepositoryHolder {
        return OutletRepositoryHolder(repository = scope.get<AccountApi>())
    }
}
