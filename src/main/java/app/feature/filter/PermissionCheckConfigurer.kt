/*
 * Sets up the permission outcomes for the report download. If permission is already granted, it
 * starts the download; if denied, it shows the storage permission dialog.
 */
package app.feature.filter

import permission.PermissionCallbacks

internal class PermissionCheckConfigurer(
    private val fragment: DownloadReportFragment
) : (PermissionCallbacks) -> Unit {
    override fun invoke(callbacks: PermissionCallbacks) {
        with(callbacks) {
            onAlreadyGranted = RetryPermissionAction(fragment)
            onDenied = StoragePermissionAction(fragment)
        }
    }
}
