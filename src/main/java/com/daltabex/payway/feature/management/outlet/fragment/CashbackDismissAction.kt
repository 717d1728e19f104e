/*
 * Dismisses the cashback setup fragment, notifying its callback first, but only when a business
 * summary is set.
 */
package com.daltabex.payway.feature.management.outlet.fragment

/**
 * Handle dismiss the fragment
 */
class CashbackDismissAction(private val owner: OutletCashbackSetupFragment) : () -> Unit  {

	override fun invoke() {
		if (owner.businessSummary != null) {
			owner.callback?.onDismissed()
		}
		owner.dismiss()
	}
}
