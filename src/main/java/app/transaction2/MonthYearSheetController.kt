/*
 * Shows at most one picker per tab: a sheet already registered under the picker's tag in the
 * fragment's child manager blocks another.
 */
package app.transaction2

/**
 * Opens the month/year picker over a transaction tab; the picked period comes back to the tab
 * through [TransactionTabFragment.showPeriod].
 */
class MonthYearSheetController(private val fragment: TransactionTabFragment) {

    /**
     * Shows the picker for a [filter] period, opened at the year tab [tabIndex] (0 is the current
     * year), offering the current year and [minYears] years before it.
     */
    fun showMonthYearPickerSheet(filter: TransactionHistoryFilter, tabIndex: Int, minYears: Int) {
        val manager = fragment.childFragmentManager
        // Without this check a quick second call would stack a second sheet over the first.
        if (manager.findFragmentByTag(MonthYearPickerSheet.TAG) != null) return
        MonthYearPickerSheet.newInstance(filter, tabIndex, minYears).show(manager, MonthYearPickerSheet.TAG)
    }
}
