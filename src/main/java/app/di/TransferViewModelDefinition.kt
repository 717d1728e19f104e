/*
 * Builds a new TransactionDetailViewModel from the scope's LoanApi, ContentView and EventHub.
 * These are passed positionally in that order, and the runtime parameters are never read.
 */
package app.di

import app.api2.LoanApi
import app.events2.EventHub
import app.preferences.ContentView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import transactions.TransactionDetailViewModel

object TransferViewModelDefinition : (Scope, ParametersHolder) -> TransactionDetailViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransactionDetailViewModel =
        TransactionDetailViewModel(
            scope.get<LoanApi>(),
            scope.get<ContentView>(),
            scope.get<EventHub>()
        )
}
