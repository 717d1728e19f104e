/*
 * Routes edit-sheet events to OutletDetailFragment. Toggles go to the listener's onLoadingChanged.
 * A save writes the name and address into originalOutlet, starts PIN confirmation and collapses
 * the sheet. Dismissal starts the business name change, and a detail edit sends createOutletInfo
 * to onOutletUpdated.
 */
package com.daltabex.payway.feature.management.outlet.fragment

/**
 * Handles [EditOutletBottomSheet.OutletEditListener] events for [OutletDetailFragment].
 */
class EditOutletCallbacks(
   private val fragment: OutletDetailFragment
) : EditOutletBottomSheet.OutletEditListener {

   override fun onEditToggled(enabled: Boolean) {
      fragment.listener?.onLoadingChanged(enabled)
   }

   override fun onEditSaved(outletName: String, address: String) {
      // If originalOutlet is null, the new values are dropped, but confirmation and collapse still
      // run.
      fragment.originalOutlet?.apply {
         this.outletName = outletName
         this.address = address
      }
      fragment.confirmPinAndSave()
      fragment.editOutletBottomSheet.collapseSheet()
   }

   override fun onEditDismissed() {
      fragment.startBusinessNameChange()
   }

   override fun onEditOutletDetail() {
      fragment.listener?.onOutletUpdated(fragment.createOutletInfo())
   }
}
