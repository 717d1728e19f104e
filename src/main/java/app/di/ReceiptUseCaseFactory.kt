/*
 * Koin definitions for AccountRepositoryImpl and SetupPinRepositoryImpl, each built from
 * dependencies the container resolves.
 */
package app.di

import app.merchant.AccountRepositoryImpl
import app.merchant.SetupPinRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * Also receives the Android context from Koin as its fifth argument.
 */
val accountRepository: Definition<AccountRepositoryImpl> = {
    AccountRepositoryImpl(get(), get(), get(), get(), androidContext())
}

val ReceiptUseCaseFactory: Definition<SetupPinRepositoryImpl> = {
    SetupPinRepositoryImpl(get(), get(), get())
}
