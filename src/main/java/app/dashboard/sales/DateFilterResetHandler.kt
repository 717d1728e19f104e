/*
 * Runs when the date filter is reset: fades the pager back in, saves tab -1 and loads the summary
 * for -1 using the fragment's TIME_IN_MILLIS_FILTER argument.
 */
package app.dashboard.sales

import app.ui2.fadeIn

class DateFilterResetHandler(private val fragment: DashboardFragment) : (Boolean) -> Unit {

    override fun invoke(isCleared: Boolean) {
        fragment.binding.viewPager.fadeIn()
        fragment.saveSelectedTab(-1)
        fragment.loadSummaryForMonth(
            -1,
            fragment.requireArguments().getLong("TIME_IN_MILLIS_FILTER")
        )
    }

}
