/*
 * Handles a tap on a period option. It notifies the sheet's listener first, then marks the row
 * selected and saves the position in the sheet's arguments.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import app.cashback.ui3.OptionPositionArgs2
import app.payway.model.OptionItem

class OptionSelectedHandler(
	private val owner: PeriodPickerBottomSheet,
	private val options: Pair<List<OptionItem>, List<PeriodPickerBottomSheet.Option>>,
) : (Int) -> Unit {

	override fun invoke(position: Int) {
		owner.listener?.onOptionSelected(owner.adapter, options, position)
		owner.adapter.selectPosition(position)
		owner.setArgs(OptionPositionArgs2(position))
	}
}
