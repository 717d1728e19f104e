/*
 * Fills the permission callbacks for the download-report fragment: already-granted and newly
 * granted both start downloadReport, while denial shows the notification permission dialog.
 */
package app.feature.filter

import permission.PermissionCallbacks

class PermissionCheckConfigurer2(
    private val fragment: DownloadReportFragment
) : (PermissionCallbacks) -> Unit {

    override fun invoke(builder: PermissionCallbacks) {
        builder.onAlreadyGranted = RetryRefreshAction(fragment)
        builder.onGranted = ReloadAction(fragment)
        builder.onDenied = NotificationPermissionAction(fragment)
    }
}
