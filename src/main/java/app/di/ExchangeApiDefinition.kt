/*
 * Koin definition for ExchangeRepositoryImpl; each of its three get() calls resolves one
 * constructor argument by type.
 */
package app.di

import app.merchant.ExchangeRepositoryImpl
import org.koin.core.definition.Definition

val ExchangeApiDefinition: Definition<ExchangeRepositoryImpl> = {
    ExchangeRepositoryImpl(get(), get(), get())
}
