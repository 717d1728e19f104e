/*
 * Koin definition that assembles NotificationRepositoryImpl from the POS API, settings API, stored
 * preferences and HMAC password encryptor.
 */
package app.di

import app.api.PosApi
import app.api2.SettingsApi
import app.crypto.HmacPasswordEncryptor
import app.preferences.ContentView
import app.merchant.NotificationRepositoryImpl
import org.koin.core.definition.Definition

/**
 * Dependencies are resolved in any order, but the constructor expects posApi, settingsApi,
 * preferences and then encryptor.
 */
val notificationRepository: Definition<NotificationRepositoryImpl> = {
    val encryptor = get<HmacPasswordEncryptor>()
    val preferences = get<ContentView>()
    val posApi = get<PosApi>()
    val settingsApi = get<SettingsApi>()
    NotificationRepositoryImpl(posApi, settingsApi, preferences, encryptor)
}
