/*
 * On retry, clears the current ids of the outlet and cashier sheets. If the profile list is empty,
 * it resets the page to a loading state and emits to searchSubject; otherwise it refreshes every
 * page.
 */
package com.daltabex.payway.feature.management.outlet.fragment

class MerchantManagementSheetListener(
	private val fragment: MerchantManagementFragment
) : BaseMerchantTabFragment.RetryListener {

	override fun onRetry() {
		with(fragment) {
			outletDetailBottomSheet.currentOutletId = null
			cashierDetailBottomSheet.currentCashierId = null
			if (businessProfileAdapter.items.isEmpty()) {
				businessProfileAdapter.clearItems()
				// Re-adds the single header row only when it is absent, so the header is never
				// inserted twice.
				if (!businessProfileAdapter.hasHeader) {
					businessProfileAdapter.apply {
						hasHeader = true
						headerCount = 1
						notifyItemInserted(0)
					}
				}
				clearBackgroundImage()
				binding.appBar.setExpanded(true, true)

				getOutletFragment()?.showShimmer()
				getCashierFragment()?.showShimmer()
				getCashbackFragment()?.showShimmer()

				businessProfileAdapter.clearItems()
				searchSubject.onNext(fragment)
			}
			else {
				refreshAllPages()
			}
		}
	}
}
