/*
 * Headers are read once, at construction; a later sign-in or language change needs a new map.
 */
package db

import app.preferences.ContentView

/**
 * Request headers taken from the stored session: the app language always, the bearer token once
 * signed in and the device id once known.
 */
class HeaderMap(preference: ContentView) : HashMap<String, String>() {
    init {
        put("Accept-Language", preference.language.value)
        // An empty name adds no Authorization header, so such requests carry no bearer token.
        preference.name.takeIf { it.isNotEmpty() }?.let { put("Authorization", "Bearer $it") }
        preference.getShopId()?.takeIf { it.isNotEmpty() }?.let { put("device-id", it) }
    }
}
