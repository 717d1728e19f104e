/*
 * A stateless singleton zero-argument callback whose invoke has no effect, so one instance serves
 * every caller.
 */
package app.dialog.callbacks

object NoOpAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
