/*
 * A single callback that a screen receives to retry a failed load.
 */
package retry

/** A screen that can load its content again after a failure. */
interface RetryHandler {
    fun onRetry()
}
