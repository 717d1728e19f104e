/*
 * Builds a SearchTransactionViewModel from two container lookups: a CustomerRepositoryHolder as
 * its transaction search source and ContentView as its preference store. ContentView is a
 * networkModule single, so every view model built here shares that one instance.
 */
package app.di

import app.preferences.ContentView
import app.repository.holder.CustomerRepositoryHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import transactions.SearchTransactionViewModel

/** Koin view model definition creating a [SearchTransactionViewModel]. */
object HistoryViewModelDefinition : Lambda<SearchTransactionViewModel>(2), (Scope, ParametersHolder) -> SearchTransactionViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchTransactionViewModel {
        return SearchTransactionViewModel(searchTransactions = scope.get<CustomerRepositoryHolder>(), preference = scope.get<ContentView>())
    }
}
