/*
 * Remote Config settings block that sets the minimum fetch interval to zero seconds, so fetches
 * are not throttled by cache age.
 */
package app.analytics.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal object FetchIntervalSettings : (FirebaseRemoteConfigSettings.Builder) -> Unit {

    override fun invoke(it: FirebaseRemoteConfigSettings.Builder) {
        it.minimumFetchIntervalInSeconds = 0L
    }
}
