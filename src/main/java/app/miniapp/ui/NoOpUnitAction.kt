/*
 * A singleton no-argument callback whose invoke does nothing at all.
 */
package app.miniapp.ui

object NoOpUnitAction : Function0<Unit> {
    override fun invoke() {}
}
