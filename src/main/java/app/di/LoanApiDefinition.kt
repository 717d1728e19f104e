/*
 * Koin definition for MerchantRepositoryImpl: androidContext() supplies the Context registered
 * when Koin started and throws if none was given, and get() resolves the other four arguments.
 */
package app.di

import app.merchant.MerchantRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val LoanApiDefinition: Definition<MerchantRepositoryImpl> = {
    MerchantRepositoryImpl(get(), get(), get(), androidContext(), get())
}
