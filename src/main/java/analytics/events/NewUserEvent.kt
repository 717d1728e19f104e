/*
 * Describes an analytics event with the fixed name new_user that carries no values.
 */
package analytics.events

import tracking.AnalyticsEvent

/** Logged to AppsFlyer when a user opens the new-user (registration) sheet on the login screen. */
class NewUserEvent : AnalyticsEvent {
    override val eventName: String = "new_user"
    override val eventValues: Map<String, Any>? = null
}
