/*
 * Builds the picker from its arguments: the filter decides whether the month wheel shows, minYears
 * sets how many past-year tabs follow the current year, and the tab index picks the opening year.
 * On apply, the selected tab's offset and the wheel's month give a start date, and the end is the
 * day before the next month or year. The result reaches the parent only when it is a
 * TransactionTabFragment, and then the sheet closes.
 */
package app.transaction2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.os.bundleOf
import com.daltabex.payway.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A sheet to pick a month of a year (or a whole year): one tab per year, newest first, and the
 * months of the selected year. Apply hands the period's first and last day (yyyy-MM-dd) to the
 * transaction tab that opened it.
 */
class MonthYearPickerSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_month_year_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val filter = TransactionHistoryFilter.valueOf(args.getString(KEY_FILTER, TransactionHistoryFilter.MONTH.name))
        // A negative count is raised to 0, which leaves only the current year's tab.
        val minYears = args.getInt(KEY_MIN_YEARS).coerceAtLeast(0)
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)

        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)
        val monthPicker = view.findViewById<NumberPicker>(R.id.monthPicker)
        // Tabs are added unselected, current year first; minYears 2 gives three tabs: this year
        // and the two before it.
        for (offset in 0..minYears) {
            tabLayout.addTab(tabLayout.newTab().setText((currentYear - offset).toString()), false)
        }
        // The requested index is clamped into range, so 5 with minYears 2 opens the third, oldest
        // tab.
        tabLayout.getTabAt(args.getInt(KEY_TAB_INDEX).coerceIn(0, minYears))?.select()

        // The month array can carry a thirteenth, empty name. copyOf(12) drops it and orEmpty
        // guards null entries, so the wheel always shows exactly twelve names.
        val monthNames = DateFormatSymbols.getInstance().months.copyOf(12).map { it.orEmpty() }.toTypedArray()
        monthPicker.minValue = 0
        monthPicker.maxValue = 11
        monthPicker.displayedValues = monthNames
        monthPicker.value = now.get(Calendar.MONTH)
        monthPicker.visibility = if (filter == TransactionHistoryFilter.MONTH) View.VISIBLE else View.GONE

        view.findViewById<View>(R.id.btnApply).setOnClickListener {
            // A position of -1, meaning no tab is selected, counts as the current year.
            val year = currentYear - tabLayout.selectedTabPosition.coerceAtLeast(0)
            val start = Calendar.getInstance().apply {
                // clear() drops the time of day, so start is midnight on the first day.
                clear()
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, if (filter == TransactionHistoryFilter.MONTH) monthPicker.value else Calendar.JANUARY)
                set(Calendar.DAY_OF_MONTH, 1)
            }
            // End is one month or one year after start, minus a day: March gives 1 to 31 March,
            // and a year gives 1 January to 31 December.
            val end = (start.clone() as Calendar).apply {
                add(if (filter == TransactionHistoryFilter.MONTH) Calendar.MONTH else Calendar.YEAR, 1)
                add(Calendar.DAY_OF_MONTH, -1)
            }
            // Locale.US keeps the date digits fixed whatever the device locale is.
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            (parentFragment as? TransactionTabFragment)?.showPeriod(format.format(start.time), format.format(end.time))
            dismiss()
        }
    }

    companion object {
        const val TAG = "MONTH_YEAR_PICKER_SHEET"
        private const val KEY_FILTER = "FILTER"
        private const val KEY_TAB_INDEX = "TAB_INDEX"
        private const val KEY_MIN_YEARS = "MIN_YEARS"

        fun newInstance(filter: TransactionHistoryFilter, tabIndex: Int, minYears: Int) = MonthYearPickerSheet().apply {
            arguments = bundleOf(KEY_FILTER to filter.name, KEY_TAB_INDEX to tabIndex, KEY_MIN_YEARS to minYears)
        }
    }
}
