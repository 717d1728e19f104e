/*
 * A singleton Function0 whose invoke has an empty body and does nothing.
 */
package app.miniapp.ui

object NoOpVoidAction : Function0<Unit> {
    override fun invoke() {}
}
