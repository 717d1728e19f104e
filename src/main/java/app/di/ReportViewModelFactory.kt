package app.di

import app.transactions.TransactionsViewModel
import org.koin.core.definition.Definition

val transactionsViewModel: Definition<TransactionsViewModel> = {
    TransactionsViewModel(
        get(),
        get(),
        get(),
        get()
    )
}
