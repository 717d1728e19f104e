/*
 * Zero-argument callback that does nothing when invoked, usable as default.
 */
package app.cashier2

internal object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }

}
