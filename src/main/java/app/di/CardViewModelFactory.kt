/*
 * Koin definition that builds a CashierPagingViewModel from three resolved dependencies.
 */
package app.di

import app.cashier.CashierPagingViewModel
import org.koin.core.definition.Definition

internal val cashierpagingViewModel: Definition<CashierPagingViewModel> = { CashierPagingViewModel(get(), get(), get()) }
