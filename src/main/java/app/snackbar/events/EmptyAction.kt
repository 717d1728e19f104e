/*
 * Shared no-argument action whose invoke does nothing; it fits any () -> Unit slot.
 */
package app.snackbar.events

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
