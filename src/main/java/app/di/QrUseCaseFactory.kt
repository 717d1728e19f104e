/*
 * Koin definition that builds an OutletRepository from four resolved dependencies.
 */
package app.di

import app.merchant.OutletRepository
import org.koin.core.definition.Definition

val paymentRepositoryHolder: Definition<OutletRepository> =
    { OutletRepository(get(), get(), get(), get()) }
