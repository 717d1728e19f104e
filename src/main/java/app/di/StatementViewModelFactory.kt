/*
 * Koin definition that builds a CashierSearchViewModel from two resolved dependencies.
 */
package app.di

import app.cashier.CashierSearchViewModel
import org.koin.core.definition.Definition

val outletViewModel: Definition<CashierSearchViewModel> = { CashierSearchViewModel(get(), get()) }
