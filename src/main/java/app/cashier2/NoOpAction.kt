/*
 * Public zero-argument callback; invoking it has no effect at all.
 */
package app.cashier2

object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }

}
