package com.daltabex.payway.feature.management.outlet.fragment

/**
 * Handles edit bottom sheet toggle state changes for [OutletDetailFragment].
 * Forwards the toggled state to the fragment's listener.
 */
class BottomSheetToggleHandler(
   private val fragment: OutletDetailFragment
) : (Boolean) -> Unit {

   /**
    * Same effect as EditOutletCallbacks.onEditToggled. Nothing happens when the fragment has no
    * listener.
    */
   override fun invoke(isToggled: Boolean) {
      fragment.listener?.onLoadingChanged(isToggled)
   }
}
