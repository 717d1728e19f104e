/*
 * Applies a period picked in the period sheet to the cashback setup fragment. It shows the label
 * and stores the index and value, then closes the sheet. Only after the value is stored does it
 * refresh the start date info and the submit button, so both see the new period.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import app.payway.model.OptionItem
import outlet.switcher.CheckOptionAdapter

class CashbackOptionSelectionListener(
	private val owner: OutletCashbackSetupFragment,
	private val optionSheet: PeriodPickerBottomSheet
) : PeriodPickerBottomSheet.Listener<CheckOptionAdapter> {

	override fun onOptionSelected(
		adapter: CheckOptionAdapter,
		options: Pair<List<OptionItem>, List<PeriodPickerBottomSheet.Option>>,
		position: Int
	) {
		val items = options.second
		owner.run {
			this.binding.valueText.setText(items[position].label)
			selectedPeriod = position
			optionSheet.dismiss()
			this.cashbackSetupParam.cashbackPeriod = items[position].value
			updateStartDateInfo()
			updateSubmitButton()
		}
	}

	override fun onDismissed() {
	}

}
