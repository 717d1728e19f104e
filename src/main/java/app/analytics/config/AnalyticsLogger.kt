package app.analytics.config

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsLogger {
    companion object {
        @JvmField
        var instance: AnalyticsLogger? = null

        /** Event parameters holding one text value under key. */
        fun createBundle(key: String, value: String): Bundle = Bundle().apply { putString(key, value) }
    }

    @JvmField
    var analytics: FirebaseAnalytics? = null
    fun logEvent(event: AnalyticsEvent) {
        analytics?.logEvent(event.name, event.params)
    }
}
