/*
 * A callback with one method and no arguments, usable as a lambda.
 */
package listeners

/** Told when a snackbar has been dismissed. */
fun interface DismissListener {
    fun onDismissed()
}
