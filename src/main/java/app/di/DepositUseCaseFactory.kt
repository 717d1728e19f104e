/*
 * Koin definition that assembles ProfileRepositoryImpl from the POS API, stored preferences and
 * HMAC password encryptor.
 */
package app.di

import app.api.PosApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.ProfileRepositoryImpl
import app.preferences.ContentView
import org.koin.core.definition.Definition

/**
 * The constructor takes posApi first, although it is resolved last.
 */
val profileTransferRepository: Definition<ProfileRepositoryImpl> = {
    val preferences = get<ContentView>()
    val encryptor = get<HmacPasswordEncryptor>()
    val posApi = get<PosApi>()
    ProfileRepositoryImpl(posApi, preferences, encryptor)
}
