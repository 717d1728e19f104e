/*
 * Koin definition that assembles an OutletSessionRepository from the POS API, stored preferences
 * and HMAC password encryptor.
 */
package app.di

import app.api.PosApi
import app.crypto.HmacPasswordEncryptor
import app.merchant.OutletSessionRepository
import app.preferences.ContentView
import org.koin.core.definition.Definition

/**
 * The constructor takes posApi first, whatever the order of resolution.
 */
val outletSessionRepository: Definition<OutletSessionRepository> = {
    val preferences = get<ContentView>()
    val posApi = get<PosApi>()
    val encryptor = get<HmacPasswordEncryptor>()
    OutletSessionRepository(posApi, preferences, encryptor)
}
