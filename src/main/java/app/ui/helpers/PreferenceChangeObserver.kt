/*
 * Listens for shared-preference changes and reacts only to the key resolved from "user". When both
 * the session state and the hub are present, it posts UserAccountUpdated with that state.
 * Otherwise it tries to post AppWidgetDataCleared.
 */
package app.ui.helpers

import android.content.SharedPreferences
import app.events2.EventHub
import app.event.AppEvent
import app.preferences.ContentView
import app.storage.PreferenceKeys

object PreferenceChangeObserver : SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The key is resolved once, on first use, and then reused for every later change.
     */
    val userKeyLazy = lazy { PreferenceKeys.resolve("user") }
    var changeCallback: EventHub? = null
    var userSession: ContentView? = null

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        if (key == userKeyLazy.value) {
            val merchants = userSession?.state
            if (merchants != null) {
                val eventHub = changeCallback
                if (eventHub != null) {
                    eventHub.post(AppEvent.UserAccountUpdated(merchants))
                    // Returning here ensures one change produces exactly one event.
                    return
                }
            }
            // Reached when the state or the hub is null; if the hub is null, the safe call posts
            // nothing.
            changeCallback?.post(AppEvent.AppWidgetDataCleared)
        }
    }
}
