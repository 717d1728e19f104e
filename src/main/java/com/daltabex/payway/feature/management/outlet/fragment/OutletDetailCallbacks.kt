/*
 * Routes events from the outlet detail child fragment back into its host OutletDetailFragment2.
 * Each callback does one of three things: it moves the host's detail bottom sheet, it toggles the
 * host's loading indicator, or it calls the host's companion helpers to clear the selected outlet
 * and reload. The host attaches an instance in onAttachFragment, so these calls rely on
 * detailBottomSheet and childFragmentManager, which the host sets up in onViewCreated.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import com.daltabex.payway.feature.management.outlet.OutletDetailBottomSheet
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.intent.BusinessNameOptionSetupIntent
import app.map.MapData
import app.merchant.model.ForUserInformation
import app.ui.success.SuccessDialogFragment
import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.bottomsheet.BaseBottomSheet

class OutletDetailCallbacks(val fragment: OutletDetailFragment2) : OutletDetailFragment.OutletDetailListener {

    override fun onBack() = fragment.run {
        // The sheet collapses first. resetDetail then clears currentOutletId, reloads the results
        // and marks the activity result as RESULT_OK.
        detailBottomSheet.collapseIfExpanded()
        OutletDetailFragment2.resetDetail(this)
    }

    override fun onCityRequested() = OutletDetailBottomSheet.removeMapFragment(fragment.detailBottomSheet)

    override fun onDeleteRequested() = fragment.hideLoading()

    override fun onEditRequested() = fragment.showLoading()

    override fun onLoadingChanged(loading: Boolean) = fragment.detailBottomSheet.setDraggable(loading)

    override fun onOutletUpdated(outletInfo: MapData) = fragment.detailBottomSheet.showMap(outletInfo)

    override fun onResultReceived(result: BusinessNameOptionSetupIntent) {
        fragment.run {
            detailBottomSheet.collapseIfExpanded()
            // The summary is updated before any dialog is shown.
            OutletDetailFragment2.updateSummary(this, result.businessProfileSummary)
            // A dialog only appears when the result carries a ForUserInformation under
            // KEY_FOR_USER_INFO. A null title or description becomes an empty string.
            result.getParcelableExtra<ForUserInformation>("KEY_FOR_USER_INFO")?.let { userInformation ->
                val context = requireContext()
                val config = SuccessDialogFragment.Config()
                config.title = userInformation.title.orEmpty()
                config.subtitle = userInformation.description.orEmpty()
                config.buttonLabel = context.getString(R.string.button_done)
                val dialog = SuccessDialogFragment()
                // The config always ends up under "CONFIG" in the dialog's arguments. A bundle is
                // created only when the fragment has none.
                if (dialog.arguments == null) {
                    val bundle = Bundle()
                    bundle.putParcelable("CONFIG", config)
                    dialog.arguments = bundle
                } else {
                    dialog.arguments?.putParcelable("CONFIG", config)
                }
                dialog.show(childFragmentManager, "SuccessDialogFragment")
            }
        }
    }

    override fun onTelegramRequested() = fragment.detailBottomSheet.run {
        // Only a hidden or collapsed sheet is raised to half-expanded. An expanded or
        // half-expanded sheet keeps its state.
        if (BaseBottomSheet.isHiddenOrCollapsed(bottomSheetBehavior.state)) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    override fun onAddressRequested() = fragment.run {
        // These are the same two steps as onBack, but in the opposite order: the reset happens
        // before the sheet collapses.
        OutletDetailFragment2.resetDetail(this)
        detailBottomSheet.collapseIfExpanded()
    }

}
