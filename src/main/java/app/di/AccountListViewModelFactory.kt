package app.di

import app.cashier.CashierViewModel
import org.koin.core.definition.Definition

val accountViewModel: Definition<CashierViewModel> = { CashierViewModel(get(), get()) }
