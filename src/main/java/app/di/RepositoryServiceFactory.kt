/*
 * Koin definition for PaymentApiRepository; each of its four get() calls resolves one constructor
 * argument by type.
 */
package app.di

import app.merchant.PaymentApiRepository
import org.koin.core.definition.Definition

val RepositoryServiceFactory: Definition<PaymentApiRepository> = {
    PaymentApiRepository(get(), get(), get(), get())
}
