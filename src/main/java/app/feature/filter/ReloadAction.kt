/*
 * Set as the permission-granted callback; starts the fragment's report download.
 */
package app.feature.filter

class ReloadAction(
    private val fragment: DownloadReportFragment
) : () -> Unit {

    override fun invoke() {
        fragment.downloadReport()
    }
}
