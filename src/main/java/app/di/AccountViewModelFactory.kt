/*
 * Koin definition that builds an OutletSearchViewModel from three resolved dependencies.
 */
package app.di

import app.cashier2.OutletSearchViewModel
import org.koin.core.definition.Definition

internal val reportViewModel: Definition<OutletSearchViewModel> = { OutletSearchViewModel(get(), get(), get()) }
