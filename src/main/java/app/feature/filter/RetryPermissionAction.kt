/*
 * When invoked, starts the report download on the given fragment.
 */
package app.feature.filter

internal class RetryPermissionAction(
    private val fragment: DownloadReportFragment
) : () -> Unit {
    override fun invoke() {
        fragment.downloadReport()
    }
}
