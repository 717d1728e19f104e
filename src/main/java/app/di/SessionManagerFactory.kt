/*
 * Provides AppPreferences, built from the context, Gson and EventHub, and shares one instance with
 * code that reads AppPreferences.instance.
 */
package app.di

import android.content.Context
import app.events2.EventHub
import app.preferences.AppPreferences
import com.google.gson.Gson
import org.koin.core.definition.Definition

/**
 * All three dependencies are resolved even when the cached instance is returned.
 */
val sessionManager: Definition<AppPreferences> = {
    val context = get<Context>()
    val gson = get<Gson>()
    val rxBus = get<EventHub>()
    // Reuses the process-wide instance, creating it on first use.
    AppPreferences.instance ?: AppPreferences(context, gson, rxBus).also { AppPreferences.instance = it }
}
