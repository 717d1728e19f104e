/*
 * A singleton no-argument callback that has no effect and returns Unit.
 */
package app.dialog.callbacks

internal object NoOpCallback2 : Function0<Unit> {
    override fun invoke() = Unit
}
