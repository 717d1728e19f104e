/*
 * Saves the selected tab and loads that month's summary only when the page has no briteLor data
 * yet. Position -1 skips loading.
 */
package app.dashboard.sales

class TabSelectedHandler(private val fragment: DashboardFragment) : (Int) -> Unit {

    override fun invoke(tabPosition: Int) {
        fragment.saveSelectedTab(tabPosition)

        val isRegularMonth = tabPosition != -1
        // The conditions short-circuit from left to right, so items[tabPosition] is read only when
        // the position is not -1 and the adapter has items.
        val needsLoading = isRegularMonth &&
            !fragment.tabAdapter.isEmpty2() &&
            fragment.tabAdapter.items[tabPosition].briteLor == null

        if (needsLoading) {
            fragment.loadSummaryForMonth(
                tabPosition,
                fragment.requireArguments().getLong("TIME_IN_MILLIS_FILTER")
            )
        }
    }

}
