/*
 * A shared no-op for places that require a () -> Unit callback.
 */
package app.solmelin

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
