package app.analytics.config

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsLogger {
    companion object {
        @JvmField
        var instance: AnalyticsLogger? = null
    }

    @JvmField
    var analytics: FirebaseAnalytics? = null
    fun logEvent(event: AnalyticsEvent) {
        analytics?.logEvent(event.name, event.params)
    }
}
