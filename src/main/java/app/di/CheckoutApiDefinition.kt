/*
 * Koin definition for AccountRemoteRepository; each of its four get() calls resolves one
 * constructor argument by type.
 */
package app.di

import app.merchant.AccountRemoteRepository
import org.koin.core.definition.Definition

val CheckoutApiDefinition: Definition<AccountRemoteRepository> = {
    AccountRemoteRepository(get(), get(), get(), get())
}
