/*
 * Hosts an OutletDetailFragment inside a bottom sheet, placed in the owning fragment's child
 * fragment manager, plus a separate container for a map. showOutletDetail either refreshes the
 * detail already loaded for the same id or replaces it with a new fragment. Slide and state
 * callbacks from the sheet behavior drive the detail's motion layout, app bar, nested scrolling
 * and tooltip popup; collapsing or hiding the sheet calls onClosed. showMap and removeMapFragment
 * work as a pair that disables and then re-enables dragging. updateOutletFields takes the map
 * result and either fills the edit sheet or saves right away through PIN confirmation.
 */
package com.daltabex.payway.feature.management.outlet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.ui2.hideWithFade
import app.ui2.slideUpIfHidden
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment
import com.daltabex.payway.ui.widget.bottomsheet.BaseBottomSheet
import com.daltabex.payway.ui.widget.bottomsheet.behavior.CustomBottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.FragmentHostBinding
import app.util.addFragment
import app.util.removeFragment
import app.cashier.ui.setLayoutText
import app.map.MapData
import app.location.MapFragment
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.ui.helpers.PopupMessageFactory

class OutletDetailBottomSheet(
    private val fragment: Fragment,
    private val mapFragmentContainer: FragmentContainerView,
    rootView: CoordinatorLayout,
    val onClosed: () -> Unit
) : BaseBottomSheet<FragmentHostBinding, FragmentContainerView>(rootView, fragment.lifecycle) {

    /**
     * Id of the outlet whose detail is loaded. showOutletDetail compares against it: a first call
     * with "A" (current null) loads a fragment, and a second call with "A" only refreshes it.
     */
    var currentOutletId: String? = null

    init {
        // With fitToContents off, the Material behavior uses a separate half-expanded state, which
        // this class and callers set.
        bottomSheetBehavior.isFitToContents = false
    }

    override fun createBinding(): FragmentHostBinding {
        return FragmentHostBinding.inflate(LayoutInflater.from(container.context), container)
    }

    /**
     * The cast succeeds only if the layout declares a CustomBottomSheetBehavior on
     * fragmentContainer; otherwise it throws ClassCastException.
     */
    override fun createBehavior(): CustomBottomSheetBehavior<FragmentContainerView> {
        return BottomSheetBehavior.from(binding.fragmentContainer)
            as CustomBottomSheetBehavior<FragmentContainerView>
    }

    override val dimView: View
        get() = binding.overlay


    /**
     * Maps the upper half of the slide to motion progress: offset 0.75 gives (0.75 - 0.5) * 2 =
     * 0.5, and 1.0 gives 1. At 0.5 and below, progress is left unchanged.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val detailsFragment = OutletDetailFragment.findFragment(fragment)

        detailsFragment?.let {
            if (slideOffset > 0.5) {
                val alpha = (slideOffset - 0.5f) * 2
                detailsFragment.binding.motionLayout.progress = alpha
            } else if (slideOffset < 1f && slideOffset > 0.5) {
                val alpha = slideOffset - 2
                detailsFragment.binding.motionLayout.progress = alpha
            }
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        super.onStateChanged(bottomSheet, newState)
        // Base handling runs first; the rest needs a loaded detail fragment.
        val detailsFragment = OutletDetailFragment.findFragment(fragment) ?: return
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                detailsFragment.setAppBarExpanded(true)
                detailsFragment.setNestedScrollEnabled(true)
                // The tooltip appears only for an owner account that has not seen it yet, and only
                // when the header has an expand button. Showing it is posted to the button's queue
                // rather than run inline.
                if (detailsFragment.popupMessageEnabled) {
                    val message = PopupMessageFactory.createPopup(
                        detailsFragment,
                        detailsFragment.businessProfileSummary.description ?: "",
                        { detailsFragment.requestPinConfirmation() },
                        null
                    )

                    detailsFragment.popupMessage = message

                    val expandButton = detailsFragment.binding.headerView.btnExpand

                    val preferences = detailsFragment.preference
                    val isOwner = preferences.account
                        ?.user
                        ?.isOwner ?: false
                    if (isOwner && !preferences.isTooltipShown() && expandButton != null) {
                        expandButton.post {
                            message.showAt(expandButton)
                        }
                    }
                }
            }

            // Collapsed and hidden both report closing through onClosed, then reset the app bar
            // and scrolling.
            BottomSheetBehavior.STATE_COLLAPSED -> {
                onClosed()
                detailsFragment.setAppBarExpanded(false)
                detailsFragment.setNestedScrollEnabled(false)
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                onClosed()
                detailsFragment.setAppBarExpanded(false)
                detailsFragment.setNestedScrollEnabled(false)
            }

            // Half-expanded gets the same reset but does not count as closed.
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                detailsFragment.setAppBarExpanded(false)
                detailsFragment.setNestedScrollEnabled(false)
            }
        }
    }

    fun showOutletDetail(outletId: String?, summary: BusinessProfileSummary) {
        // Same id: re-apply the summary to the existing fragment and make the sheet visible; no
        // transaction. A null id that differs from the current one does nothing.
        if (outletId == currentOutletId) {
            OutletDetailFragment.findFragment(fragment)?.applyBusinessProfile(summary)
            if (BaseBottomSheet.isHiddenOrCollapsed(bottomSheetBehavior.state)) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
            return
        }
        if (outletId != null) {
            currentOutletId = outletId
            // Replacing under the tag "OutletDetailFragment" keeps a single detail fragment. The
            // id and summary travel in the arguments, and commit applies the change
            // asynchronously.
            fragment.childFragmentManager.beginTransaction()
                .replace(R.id.outletFragmentContainer, OutletDetailFragment().apply {
                    if (arguments == null) {
                        arguments = Bundle().apply {
                            putString("OUTLET_ID", outletId)
                            putParcelable("ARG_BUSINESS_PROFILE_SUMMARY", summary)
                        }
                    } else {
                        arguments?.apply {
                            putString("OUTLET_ID", outletId)
                            putParcelable("ARG_BUSINESS_PROFILE_SUMMARY", summary)
                        }
                    }
                }, "OutletDetailFragment")
                .commit()
        }
    }

    /**
     * The map covers the sheet: dragging is turned off and the container is raised above siblings
     * before the MapFragment is added under tag "MapFragment".
     */
    fun showMap(data: MapData) {
        setDraggable(false)
        mapFragmentContainer.slideUpIfHidden(false)
        mapFragmentContainer.bringToFront()
        fragment.childFragmentManager.addFragment(
            mapFragmentContainer.id,
            MapFragment.newInstance(oldMapData = data, enableRestriction = false),
            "MapFragment"
        )
    }

    companion object {
        /**
         * Dragging is re-enabled even when no MapFragment is found; the container fades only when
         * one is removed.
         */
        fun removeMapFragment(sheet: OutletDetailBottomSheet) {
            sheet.setDraggable(true)
            sheet.fragment.childFragmentManager
                .findFragmentByTag("MapFragment")?.let { mapFragment ->
                    if (mapFragment is MapFragment) {
                        sheet.mapFragmentContainer.hideWithFade(false)
                        mapFragment.parentFragmentManager.removeFragment(mapFragment)
                    }
                }
        }
    }

    fun updateOutletFields(data: MapData) {
        // Does nothing without a detail fragment. A null outlet stays null after copy, and a null
        // address becomes "".
        val fragment = OutletDetailFragment.findFragment(fragment) ?: return
        
        // Update outlet model with new map data
        fragment.outlet = fragment.outlet?.copy(
            address = data.address ?: "",
            city = data.city,
            latitude = data.latLng?.latitude,
            longitude = data.latLng?.longitude
        )
        
        // If the edit sheet is open (expanded or half-expanded), the new city and address go into
        // its outlet and text fields, with secondLayout getting the city and firstLayout the
        // address. Otherwise the change is saved at once through PIN confirmation.
        if (fragment.editOutletBottomSheet.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
            || fragment.editOutletBottomSheet.bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            val outlet = ((fragment.outlet) ?: return)
            fragment.editOutletBottomSheet.apply {
                //update field
                val city = outlet.city
                val address = outlet.address
                this.outlet?.city = city
                this.outlet?.address = address ?: ""
                viewBinding.secondLayout.setLayoutText(city ?: "")
                viewBinding.firstLayout.setLayoutText(address ?: "")
            }
        } else {
            fragment.confirmPinAndSave()
        }

    }

}
