/*
 * An event as a name plus an optional parameter Bundle, passed to AnalyticsLogger.logEvent.
 */
package app.analytics.config

import android.os.Bundle

interface AnalyticsEvent {
    val name: String
    val params: Bundle?
}
