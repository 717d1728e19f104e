/*
 * Drives MerchantManagementFragment's outlet detail sheet from OutletDetailFragment events.
 * Several handlers change the sheet's BottomSheetBehavior state, either expanding a half-expanded
 * sheet or half-expanding a hidden or collapsed one, while others collapse it. The rest relay to
 * the fragment's loading, map, refresh and business profile methods. A business name setup result
 * collapses the sheet, updates the profile and shows a success dialog with the user info carried
 * in the intent.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import com.daltabex.payway.ui.widget.bottomsheet.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.intent.BusinessNameOptionSetupIntent
import app.map.MapData
import com.daltabex.payway.feature.management.outlet.OutletDetailBottomSheet
import app.merchant.model.ForUserInformation

/**
 * Handles [OutletDetailFragment.OutletDetailListener] events for [MerchantManagementFragment].
 */
class OutletSheetCallbacks(
   private val fragment: MerchantManagementFragment
) : OutletDetailFragment.OutletDetailListener {

   override fun onLoadingChanged(loading: Boolean) {
      fragment.outletDetailBottomSheet.apply {
         // Only a half-expanded sheet is moved to fully expanded; dragging is then enabled exactly
         // when loading is true.
         if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
         }
         setDraggable(loading)
      }
   }

   override fun onBack() {
      fragment.outletDetailBottomSheet.apply {
         collapseIfExpanded()
         fragment.refreshAllPages()
      }
   }

   override fun onEditRequested() = fragment.showLoading()

   override fun onDeleteRequested() = fragment.hideLoading()

   override fun onOutletUpdated(mapData: MapData) {
      fragment.outletDetailBottomSheet.showMap(mapData)
   }

   override fun onAddressRequested() {
      fragment.getOutletFragment()?.onRetry()
      fragment.outletDetailBottomSheet.collapseIfExpanded()
   }

   override fun onCityRequested() {
      OutletDetailBottomSheet.removeMapFragment(fragment.outletDetailBottomSheet)
   }

   override fun onTelegramRequested() {
      fragment.outletDetailBottomSheet.apply {
         // A sheet that is already half or fully expanded keeps its state.
         if (BaseBottomSheet.isHiddenOrCollapsed(bottomSheetBehavior.state)) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
         }
      }
   }

   override fun onResultReceived(setupIntent: BusinessNameOptionSetupIntent) {
      fragment.outletDetailBottomSheet.collapseIfExpanded()
      fragment.updateBusinessProfile(setupIntent.businessProfileSummary)
      fragment.showSuccessDialog(setupIntent.getParcelableExtra<ForUserInformation>("KEY_FOR_USER_INFO"))
   }
}
