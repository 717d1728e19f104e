/*
 * Koin definition for MerchantRemoteRepository; each of its three get() calls resolves one
 * constructor argument by type.
 */
package app.di

import app.merchant.MerchantRemoteRepository
import org.koin.core.definition.Definition

val AccountApiDefinition: Definition<MerchantRemoteRepository> = {
    MerchantRemoteRepository(get(), get(), get())
}
