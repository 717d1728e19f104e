/*
 * Connects the outlet list to MerchantManagementFragment's outlet detail sheet. A selection opens
 * that outlet's detail, and a result refreshes every page before reopening the detail. Received
 * user info collapses the sheet and shows a success dialog. A refresh request clears the sheet's
 * currentOutletId.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import app.merchant.model.BusinessProfileResponse
import app.merchant.model.ForUserInformation

/**
 * Handles [OutletListFragment.OutletListListener] events for [MerchantManagementFragment].
 */
class OutletListCallbacks(
   private val fragment: MerchantManagementFragment
) : OutletListFragment.OutletListListener {

   override fun onOutletSelected(
      outletId: String,
      businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary
   ) = fragment.outletDetailBottomSheet.showOutletDetail(outletId, businessProfileSummary)

   override fun onOutletResult(
      outletId: String,
      businessProfileSummary: BusinessProfileResponse.BusinessProfileSummary
   ) {
      // All pages are refreshed first, and the detail is then shown for the same outlet id and
      // profile.
      fragment.refreshAllPages()
      fragment.outletDetailBottomSheet.showOutletDetail(outletId, businessProfileSummary)
   }

   override fun onUserInfoReceived(forUserInformation: ForUserInformation) {
      fragment.outletDetailBottomSheet.collapseIfExpanded()
      fragment.showSuccessDialog(forUserInformation)
   }

   override fun onRefreshRequested() {
      fragment.outletDetailBottomSheet.currentOutletId = null
   }
}
