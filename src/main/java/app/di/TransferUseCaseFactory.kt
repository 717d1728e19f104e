/*
 * Koin definitions for ProfileRepository and StatementRepositoryImpl. ProfileRepository is built
 * from the POS API, preferences and HMAC encryptor.
 */
package app.di

import app.api.PosApi
import app.crypto.HmacPasswordEncryptor
import app.preferences.ContentView
import app.merchant.ProfileRepository
import app.merchant.StatementRepositoryImpl
import org.koin.core.definition.Definition

/**
 * The constructor order is posApi, preferences, encryptor, not the order of resolution.
 */
val profileRepository: Definition<ProfileRepository> = {
    val posApi = get<PosApi>()
    val encryptor = get<HmacPasswordEncryptor>()
    val preferences = get<ContentView>()
    ProfileRepository(posApi, preferences, encryptor)
}

/**
 * StatementRepositoryImpl takes three dependencies that Koin infers by type.
 */
internal val TransferUseCaseFactory: Definition<StatementRepositoryImpl> = {
    StatementRepositoryImpl(get(), get(), get())
}
