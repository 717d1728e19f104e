package permission

/**
 * All callbacks are optional; unset ones are skipped by null-safe invocation.
 */
class PermissionCallbacks {
    var onGranted: (() -> Unit)? = null
    var onDenied: (() -> Unit)? = null
    var onAlreadyGranted: (() -> Unit)? = null
    val onPreGranted: (() -> Unit)? = null

    /** Builder form: `onAlreadyGranted { ... }` sets the callback. */
    fun onAlreadyGranted(action: () -> Unit) {
        onAlreadyGranted = action
    }

    /** Builder form: `onDenied { ... }` sets the callback. */
    fun onDenied(action: () -> Unit) {
        onDenied = action
    }
}
