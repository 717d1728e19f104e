/*
 * Builds a ProductRepositoryHolder around a NotificationApi resolved from the Koin scope; since
 * coreModule binds NotificationApi as a factory, every holder receives a newly created API object.
 */
package app.di

import app.api2.NotificationApi
import app.repository.holder.ProductRepositoryHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory definition creating a [ProductRepositoryHolder]. */
object FactoryDefinitionB : Lambda<ProductRepositoryHolder>(2), (Scope, ParametersHolder) -> ProductRepositoryHolder {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductRepositoryHolder {
        return ProductRepositoryHolder(repository = scope.get<NotificationApi>())
    }
}
