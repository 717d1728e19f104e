/*
 * Runs the owner's onSafe callback when invoked, and does nothing if that callback is null.
 */
package app.ui.helpers

class OwnerCallbackInvoker(private val owner: RootDeviceChecker) : () -> Unit {
    override fun invoke() {
        owner.onSafe?.invoke()
    }
}
