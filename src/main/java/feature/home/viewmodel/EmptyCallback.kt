/*
 * Singleton no-op Function0, usable wherever a callback must be supplied but nothing should
 * happen.
 */
package feature.home.viewmodel

object EmptyCallback : Function0<Unit> {
    override fun invoke() {
    }
}
