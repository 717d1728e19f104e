/*
 * Handles period choices for the download-report fragment. Custom period opens a date-range dialog
 * seeded with the previous dates only when the saved position is 3, otherwise zeros. Any other
 * option shows its label, saves its position in the fragment arguments, computes a preset day
 * range and serializes it into dateRangeJson. Both paths then close the options sheet; only
 * onAdapterOptionSelected acts, onOptionSelected does nothing.
 */
package app.feature.filter

import android.os.Bundle
import app.payway.model.OptionItem
import app.transaction.DateFilterType
import app.ui.helpers.DateUtils
import app.ui.listener.BaseListAdapter
import java.util.Calendar
import outlet.switcher.CheckOptionAdapter

class PeriodOptionAdapterListener(
    private val fragment: DownloadReportFragment,
    private val callback: PeriodOptionsFragment
) : OptionSelectionListener<CheckOptionAdapter> {
    override fun onCancelled() {
        fragment.clearDropDownFocus()
    }

    override fun onOptionSelected(options: Pair<List<OptionItem>, List<DateFilterType>>, selectedIndex: Int) {

    }

    override fun onAdapterOptionSelected(
        adapter: CheckOptionAdapter,
        options: Pair<List<OptionItem>, List<DateFilterType>>,
        position: Int) {
        val selectionAdapter = adapter as CheckOptionAdapter
        val (periodOptions, dateFilterOptions) = options
        if (dateFilterOptions[position] == DateFilterType.CUSTOM_PERIOD) {
            val fragmentState: Pair<Long, Long> = run {
                // Bundle.getInt returns 0 for a missing key, so -1 appears only when the fragment
                // has no arguments at all.
                val customPeriodPosition: Int = fragment.arguments?.getInt("ARG_PERIOD_OPTION_POSITION") ?: -1
                if (customPeriodPosition == 3) {
                    fragment.startDate to fragment.endDate
                } else {
                    0L to 0L
                }
            }

            val dialog = DateRangeDialogFragment().apply {
                if (arguments == null) {
                    arguments = Bundle().apply {
                        // Zero start and end seed the dialog with no range.
                        putLong("START_DATE", fragmentState.first)
                        putLong("END_DATE", fragmentState.second)
                    }
                } else {
                    arguments?.let {
                        it.putLong("START_DATE", fragmentState.first)
                        it.putLong("END_DATE", fragmentState.second)
                    }
                }
            }

            dialog.show(fragment.childFragmentManager, "DateRangeDialogFragment")
        } else {
            fragment.binding.layoutFilter.dropDownThree.text = periodOptions[position].content

            // Save selected position in fragment arguments
            if (fragment.arguments == null) {
                fragment.arguments = Bundle().apply {
                    putInt("ARG_PERIOD_OPTION_POSITION", position)
                }
            } else {
                fragment.arguments?.putInt("ARG_PERIOD_OPTION_POSITION", position)
            }

            // Compute preset date range
            val (start, end) = computePresetRange(dateFilterOptions[position])

            fragment.startDate = start
            fragment.endDate = end
            fragment.dateRangeJson = DateUtils.buildDateRangeFilter(start, end)

            fragment.updateDownloadButton()
        }

        // Closes the period options sheet after either branch.
        callback.onBackPressed()
    }

    /**
     * Precondition: option is neither ALL nor CUSTOM_PERIOD, otherwise this throws
     * IllegalArgumentException.
     */
    private fun computePresetRange(option: DateFilterType): Pair<Long, Long> {
        if (option == DateFilterType.ALL || option == DateFilterType.CUSTOM_PERIOD) {
            throw IllegalArgumentException("Unsupported $option.")
        }

        val daysAgo = option.daysAgo()

        val start = if (daysAgo == 0) {
            DateUtils.startOfToday()
        } else {
            // For daysAgo 7 and today D, start is the beginning of day D-8; with daysAgo 0 both
            // ends are the start of today.
            Calendar.getInstance()
                .apply { add(Calendar.DATE, -1 - daysAgo) }
                .let { DateUtils.startOfDay(it.timeInMillis) }
        }

        val end = option.let {
            if (it.daysAgo() == 0) {
                DateUtils.startOfToday()
            } else {
                // End is the start of yesterday, D-1, whenever daysAgo is nonzero.
                Calendar.getInstance()
                    .apply { add(Calendar.DATE, -1) }
                    .let { DateUtils.startOfDay(it.timeInMillis) }
            }
        }

        return start to end
    }
}
