package app.di

import app.api2.LoanApi
import app.repository.holder.CustomerRepositoryHolder
import app.params.a_2
import xp.h_2

internal object WrapperFactory : (h_2, a_2) -> CustomerRepositoryHolder {
    /**
     * Builds a new holder per call, resolving LoanApi from the scope by class.
     */
    override fun invoke(scope: h_2, parameter: a_2): CustomerRepositoryHolder {
        return CustomerRepositoryHolder(
            apiClient = scope.a(null, LoanApi::class, null)
        )
    }
}
