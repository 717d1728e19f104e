/*
 * Koin definition for MerchantProfileRepository; each of its four get() calls resolves one
 * constructor argument by type.
 */
package app.di

import app.merchant.MerchantProfileRepository
import org.koin.core.definition.Definition

val SettingsApiDefinition: Definition<MerchantProfileRepository> = {
    MerchantProfileRepository(get(), get(), get(), get())
}
