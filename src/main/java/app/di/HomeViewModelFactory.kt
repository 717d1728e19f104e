/*
 * Koin definition that builds an OutletViewModel2 from two resolved dependencies.
 */
package app.di

import app.cashier2.OutletViewModel2
import org.koin.core.definition.Definition

val stockViewModel: Definition<OutletViewModel2> = { OutletViewModel2(get(), get()) }
