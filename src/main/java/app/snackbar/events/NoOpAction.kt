/*
 * A second shared no-argument action whose invoke has no effect, like EmptyAction.
 */
package app.snackbar.events

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
