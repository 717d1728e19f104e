/*
 * Period picker for the net sales widget, offering today, last 7 days and last 30 days.
 * buildOptions returns two index-aligned lists, display labels and DateFilterType values.
 * onViewCreated turns the incoming period value into a list position before the parent fragment's
 * view setup runs.
 */
package app.appwidget.netsales

import android.os.Bundle
import android.view.View
import app.feature.filter.PeriodOptionsFragment
import app.payway.model.OptionItem
import app.transaction.DateFilterType
import com.daltabex.payway.R

open class NetSalesPeriodFragment: PeriodOptionsFragment() {

	override fun buildOptions(): Pair<List<OptionItem>, List<DateFilterType>> {
		val context = requireContext()
		val positions = arrayListOf(
			OptionItem(displayText = context.getString(R.string.tab_today)),
			OptionItem(displayText = context.getString(R.string.option_last_7_days)),
			OptionItem(displayText = context.getString(R.string.option_last_30_days))
		)
		val items = arrayListOf(
			DateFilterType.TODAY,
			DateFilterType.LAST_7_DAYS,
			DateFilterType.LAST_30_DAYS
		)
		return Pair(positions, items)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		setArgs {
			val selectedPeriod = requireArguments().getInt("ARG_SELECTED_PERIOD", -1/*NONE*/)
			// A period of -1 stays -1. Any other value maps to the index of the matching filter
			// type, so the value of LAST_7_DAYS gives 1. An unknown value also gives -1 from
			// indexOfFirst.
			val selectedPosition = when (selectedPeriod) {
				-1 -> -1
				else -> buildOptions().second.indexOfFirst { it.value == selectedPeriod }
			}
			putInt("ARG_OPTION_POSITION", selectedPosition)
		}

		super.onViewCreated(view, savedInstanceState)
		binding.titleText.setText(R.string.title_choose_transaction_period)
	}

	companion object {
		/**
		 * Position 0 is TODAY in the list built by buildOptions.
		 */
		const val DEFAULT_POSITION = 0
	}
}
