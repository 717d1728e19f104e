// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves for this build: it keeps the in-app defaults and settings locally and fetches nothing.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, Any>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    /** Stores the in-app default values; later calls add to or replace earlier keys. */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this.defaults) { this.defaults.putAll(defaults) }
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /**
     * Fetches with the stored minimum interval. There is no server behind this stand-in, so there is
     * never anything new: the task succeeds at once.
     */
    fun fetch(): Task<Void?> = Tasks.forResult(null)

    /** Makes fetched values active; fetch never brings any here, so nothing changes (false). */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        // One shared instance with no FirebaseApp needed, unlike the library's getInstance, which
        // throws IllegalStateException while no default FirebaseApp is initialized.
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
