// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves for this build: the settings object and its Kotlin builder function.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    /**
     * Takes negative intervals without the IllegalArgumentException the library's setter throws.
     */
    class Builder {
        /** Twelve hours unless set, as in the served library. */
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
