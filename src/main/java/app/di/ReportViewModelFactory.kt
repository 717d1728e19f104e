/*
 * Builds the TransactionsViewModel from the transactions package, taking four resolved
 * dependencies.
 */
package app.di

import transactions.TransactionsViewModel
import org.koin.core.definition.Definition

val transactionsViewModel: Definition<TransactionsViewModel> = {
    TransactionsViewModel(
        get(),
        get(),
        get(),
        get()
    )
}
