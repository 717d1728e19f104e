/*
 * Creates a CustomerRepositoryHolder whose repository is the LoanApi resolved from the Koin scope;
 * the parameters holder is unused here.
 */
package app.di

import app.api2.LoanApi
import app.repository.holder.CustomerRepositoryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WrapperFactory : (Scope, ParametersHolder) -> CustomerRepositoryHolder {
    override fun invoke(scope: Scope, parameter: ParametersHolder): CustomerRepositoryHolder {
        return CustomerRepositoryHolder(
            repository = scope.get(LoanApi::class)
        )
    }
}
