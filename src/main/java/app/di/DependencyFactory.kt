package app.di

import app.api2.SettingsApi
import app.repository.holder.OrderRepositoryHolder
import app.params.a_2
import xp.h_2

internal object DependencyFactory : (h_2, a_2) -> OrderRepositoryHolder {
    /**
     * Resolves SettingsApi from the scope by class and wraps it in a new holder.
     */
    override fun invoke(scope: h_2, parameter: a_2): OrderRepositoryHolder {
        return OrderRepositoryHolder(
            apiClient = scope.a(null, SettingsApi::class, null)
        )
    }
}
