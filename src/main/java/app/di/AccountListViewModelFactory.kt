/*
 * Koin definition that builds a CashierViewModel from two resolved dependencies.
 */
package app.di

import app.cashier.CashierViewModel
import org.koin.core.definition.Definition

internal val accountViewModel: Definition<CashierViewModel> = { CashierViewModel(get(), get()) }
