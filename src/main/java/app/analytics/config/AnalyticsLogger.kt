/*
 * Forwards events to Firebase Analytics through a shared companion instance. Logging does nothing
 * while firebaseAnalytics is null. Reading instance before it is assigned throws, because it is
 * lateinit.
 */
package app.analytics.config

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsLogger {
    companion object {
        lateinit var instance: AnalyticsLogger

        /** A bundle holding one string parameter, for an event's params. */
        @JvmStatic
        fun createBundle(key: String, value: String): Bundle = Bundle().apply { putString(key, value) }

        /**
         * Plain concatenation: appendSuffix("open", "_ok") gives "open_ok".
         */
        @JvmStatic
        fun appendSuffix(value: String, suffix: String): String = value + suffix
    }

    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null
    fun logEvent(event: AnalyticsEvent) {
        firebaseAnalytics?.logEvent(event.name, event.params)
    }
}
