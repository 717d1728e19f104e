/*
 * Calls the fragment's loading-state update whenever it is invoked.
 */
package app.dashboard.sales

class RetryAction(private val fragment: DashboardFragment) : () -> Unit {

    override fun invoke() {
        fragment.updateLoadingState()
    }
}
