/*
 * When invoked, asks the fragment to show its permission dialog with the storage permission and
 * report download strings.
 */
package app.feature.filter

import com.daltabex.payway.R

internal class StoragePermissionAction(
    private val fragment: DownloadReportFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showPermissionDialog(
            R.string.storage_permission,
            R.string.action_download_transaction_report,
            -1
        )
    }
}
