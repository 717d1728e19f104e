/*
 * Forwards each invocation to the owner's onSafe callback, if one is set.
 */
package app.ui.helpers

class OwnerCallbackRelay(private val owner: RootDeviceChecker) : () -> Unit {
    override fun invoke() {
        owner.onSafe?.invoke()
    }
}
