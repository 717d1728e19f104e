/*
 * Retries the outlet tab once after a cashier was added. It then clears cashierAdded, so later
 * runs do nothing until another cashier is added.
 */
package com.daltabex.payway.feature.management.outlet.fragment

class MerchantManagementRefreshAction(
	private val fragment: MerchantManagementFragment
) : () -> Unit {

	override fun invoke() {
		val cashierFragment = OutletDetailFragment.Finder.findFragment(fragment)
		if (
			cashierFragment != null &&
			cashierFragment.cashierAdded
		) {
			with(fragment) {
				getOutletFragment()?.onRetry()
				cashierFragment.cashierAdded = false
			}
		}
	}
}
