/*
 * Set as the already-granted callback; starts the fragment's report download.
 */
package app.feature.filter

class RetryRefreshAction(
    private val fragment: DownloadReportFragment
) : () -> Unit {

    override fun invoke() {
        fragment.downloadReport()
    }
}
