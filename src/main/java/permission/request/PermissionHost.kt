/*
 * Exposes one PermissionState; the default implementation creates it lazily on first access.
 */
package permission.request

interface PermissionHost {

    val state: PermissionState

    class PermissionHostImpl : PermissionHost {

        override val state: PermissionState by lazy { PermissionState() }
    }
}
