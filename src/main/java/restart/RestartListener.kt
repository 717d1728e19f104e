/*
 * A single callback through which a screen receives a restart request.
 */
package restart

/** A screen that can recreate itself when asked to, e.g. after the app language changes. */
interface RestartListener {
    fun onRestartRequest()
}
