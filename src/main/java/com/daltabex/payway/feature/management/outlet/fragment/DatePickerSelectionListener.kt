/*
 * Stores the day at the clicked position as the date picker's selected params. The position must
 * lie within the list the picker built, or the lookup throws.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import android.view.View
import app.listener.ItemClickListener

class DatePickerSelectionListener(
	private val cashbackDatePicker: CashbackDatePickerBottomSheet,
	private val dates: ArrayList<CashbackDatePickerBottomSheet.CashbackDatePickerParams>
) : ItemClickListener {

	override fun onItemClick(view: View, position: Int) {
		cashbackDatePicker.selectedParams = dates[position]
	}
}
