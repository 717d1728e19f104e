/*
 * Writes the picker's start position, view tag and start date into an argument bundle.
 * CashbackDatePickerBottomSheet reads ARG_POSITION and ARG_START_DATE back under these same keys.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import android.os.Bundle

class CashbackDatePickerArgsSetter(
	private val position: Int,
	private val viewTag: String,
	private val startDate: CashbackDatePickerBottomSheet.CashbackDatePickerParams
): (Bundle) -> Unit {

	override fun invoke(argBundle: Bundle) {
		with(argBundle) {
			putInt("ARG_POSITION", position)
			putString("ARG_VIEW_TAG", viewTag)
			putParcelable("ARG_START_DATE", startDate)
		}
	}
}
