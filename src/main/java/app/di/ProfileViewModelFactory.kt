/*
 * Koin definition that builds a LockScreenViewModel from two resolved dependencies.
 */
package app.di

import app.cashier2.LockScreenViewModel
import org.koin.core.definition.Definition

val lockScrViewModel: Definition<LockScreenViewModel> = { LockScreenViewModel(get(), get()) }
