/*
 * Builds the app.transactions.viewmodel TransactionsViewModel, a different class from the
 * four-argument one.
 */
package app.di

import app.transactions.viewmodel.TransactionsViewModel
import org.koin.core.definition.Definition

val serviceViewModel: Definition<TransactionsViewModel> = { TransactionsViewModel(get()) }
