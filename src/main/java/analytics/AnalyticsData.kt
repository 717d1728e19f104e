/*
 * Holds the analytics id found at start-up; it stays null until something sets it.
 */
package analytics

/**
 * What the analytics start-up step learned: this installation's analytics id.
 */
class AnalyticsData {
    var appInstanceId: String? = null
}
