/*
 * Implemented by each tracked event. Every event has a name, and eventValues may be null.
 */
package tracking

/** An event sent to AppsFlyer: its name and optional values. */
interface AnalyticsEvent {
    val eventName: String
    val eventValues: Map<String, Any>?
}
