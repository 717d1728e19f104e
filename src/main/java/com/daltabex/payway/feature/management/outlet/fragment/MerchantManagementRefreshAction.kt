package com.daltabex.payway.feature.management.outlet.fragment

class MerchantManagementRefreshAction(
	private val fragment: MerchantManagementFragment
) : () -> Unit {

	override fun invoke() {
		// The refresh happens only after a cashier was added. Resetting the flag makes later calls
		// do nothing until it is set again.
		val cashierFragment = OutletDetailFragment.Finder.findFragment(fragment)
		if (
			cashierFragment != null &&
			cashierFragment.isCashierAdded
		) {
			with(fragment) {
				outletFragment?.onRetry()
				cashierFragment.isCashierAdded = false
			}
		}
	}
}
