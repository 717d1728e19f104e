/*
 * Koin definition that assembles an AccountRepository from the POS API, settings API, stored
 * preferences and HMAC password encryptor.
 */
package app.di

import app.api.PosApi
import app.api2.SettingsApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.AccountRepository
import app.preferences.ContentView
import org.koin.core.definition.Definition

/**
 * The constructor order differs from the order of resolution, with settingsApi passed second.
 */
val accountRepositoryUs: Definition<AccountRepository> = {
    val posApi = get<PosApi>()
    val preferences = get<ContentView>()
    val encryptor = get<HmacPasswordEncryptor>()
    val settingsApi = get<SettingsApi>()
    AccountRepository(posApi, settingsApi, preferences, encryptor)
}
