package permission

/**
 * All callbacks are optional; unset ones are skipped by null-safe invocation.
 */
class PermissionCallbacks {
    var onGranted: (() -> Unit)? = null
    var onDenied: (() -> Unit)? = null
    var onAlreadyGranted: (() -> Unit)? = null
    val onPreGranted: (() -> Unit)? = null
}
