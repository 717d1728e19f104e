/*
 * A no-argument callback whose invocation does nothing and returns Unit.
 */
package app.dialog.callbacks

internal object EmptyUnitCallback : Function0<Unit> {
    override fun invoke() = Unit
}
