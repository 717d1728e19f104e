/*
 * Shows a searchable list of outlets for one business profile, with a bottom sheet that opens the
 * chosen outlet's detail. onCreate reads the profile summary from the arguments and passes its id
 * to the view model. onViewCreated builds the popup menu, the PIN dialog launcher, the observers
 * and detailBottomSheet, so members that touch these lateinit fields need the view to exist. Child
 * fragments get their listeners in onAttachFragment. Those listeners call back through the
 * companion helpers resetDetail and updateSummary, which clear the selected outlet and reload
 * through onRetry.
 */
package com.daltabex.payway.feature.management.outlet.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui2.showFragmentToast
import androidx.lifecycle.Observer
import app.cashback.ui3.BusinessProfileSummaryHandler
import app.cashback.ui3.ItemCallback
import app.cashback.ui3.OutletEditMapCallback
import app.cashback.ui3.OutletErrorHandler
import app.cashback.ui3.OutletPopupCallbacks
import app.cashback.ui3.SearchListFragment
import app.cashier.dialog.PinDialogLauncher
import app.cashier.outlets.OutletAdapter
import app.cashier2.OutletSearchViewModel
import app.location.MapFragment
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.merchant.model.Outlet2
import app.ui.listener.FooterListAdapter
import app.ui.success.SuccessDialogFragment
import app.ui2.hideWithFade
import outlet.switcher.ConfirmLocationDialog
import views.ViewFinder
import app.cashier.dialog.PinDialogArgs
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.outlet.OutletDetailBottomSheet

class OutletDetailFragment2 : SearchListFragment<Outlet2, OutletSearchViewModel>(OutletSearchViewModel::class) {

    lateinit var pinDialogController: PinDialogLauncher
    lateinit var popupMenu: OutletPopupMenu
    lateinit var businessProfileSummary: BusinessProfileSummary
    lateinit var detailBottomSheet: OutletDetailBottomSheet
    /**
     * The adapter is built when the fragment is constructed, but its item-click lambda reads
     * detailBottomSheet. That field is assigned in onViewCreated, so clicks depend on the view
     * already being created. A click opens the clicked outlet's id together with the current
     * summary.
     */
    val outletAdapter: OutletAdapter = OutletAdapter(mutableListOf(), null, {
        hideKeyboard()
        detailBottomSheet.showOutletDetail(it.id, businessProfileSummary)
    }, OutletPopupCallbacks(this))

    /**
     * Back is consumed whenever the detail sheet reports that it handled it.
     */
    override fun shouldInterceptBack(): Boolean = detailBottomSheet.handleBackPress()

    override fun createAdapter(): FooterListAdapter<Outlet2, *> = outletAdapter

    /** The outlet detail sheet (OutletEditMapCallback's name for detailBottomSheet). */
    val outletDetailBottomSheet: OutletDetailBottomSheet get() = detailBottomSheet

    /** Reloads the outlet results. */
    fun refresh() = onRetry()

    /** Closes the outlet options popup if it is showing. */
    fun dismissPopup() {
        // The isInitialized check covers calls made before onViewCreated has created the popup
        // menu.
        if (::popupMenu.isInitialized) popupMenu.popupWindow.dismiss()
    }

    fun showMessage(message: String) = showFragmentToast(message = message)

    /**
     * Forwards to the companion version, which decides from the business name whether to reload.
     */
    fun updateSummary(businessProfileSummary: BusinessProfileSummary) = updateSummary(this, businessProfileSummary)

    fun showMapFragment(mapFragment: MapFragment?) {
        detailBottomSheet.setDraggable(true)
        // Falls back to the child fragment tagged "MapFragment" when none is passed in. If neither
        // exists, only the draggable flag changes.
        val loMapFragment: MapFragment? = mapFragment ?: (childFragmentManager.findFragmentByTag("MapFragment") as? MapFragment)
        loMapFragment?.let {
            binding.searchFragmentContainer.hideWithFade(animate = false)
            // The search container is hidden without animation before the map fragment is removed
            // through its own parent manager.
            ViewFinder.removeFragment(it.parentFragmentManager, it)
        }
    }

    fun showSuccessDialog(subtitle: String) {
        pinDialogController.handlePinState(PinDialogArgs.Error(null))
        // Sets RESULT_OK on the hosting activity so whoever launched it is told something changed.
        requireActivity().setResult(Activity.RESULT_OK)
        val context = requireContext()
        val config = SuccessDialogFragment.Config()
        config.title = getString(R.string.success).orEmpty()
        config.subtitle = subtitle
        config.buttonLabel = context.getString(R.string.button_done)
        SuccessDialogFragment.Factory.newInstance(config).show(childFragmentManager, "SuccessDialogFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments needs arguments to be present, and the cast needs
        // ARG_BUSINESS_PROFILE_SUMMARY to hold a BusinessProfileSummary.
        businessProfileSummary = requireArguments()["ARG_BUSINESS_PROFILE_SUMMARY"] as BusinessProfileSummary
        // A null profile id is passed on as an empty string.
        viewModel.businessProfileId = businessProfileSummary.businessProfileId.orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchBox.setHint(R.string.search_outlet)
        popupMenu = OutletPopupMenu(requireContext(), lifecycle, ItemCallback(4, this))
        pinDialogController = PinDialogLauncher(requireContext(), childFragmentManager)
        viewModel.run {
            // Both observers are bound to viewLifecycleOwner, so they stop delivering once the
            // view is destroyed.
            events.observe(viewLifecycleOwner, Observer(OutletErrorHandler(this@OutletDetailFragment2)))
            results.observe(viewLifecycleOwner, Observer(BusinessProfileSummaryHandler(this@OutletDetailFragment2)))
        }
        detailBottomSheet = OutletDetailBottomSheet(
            this, binding.searchFragmentContainer, binding.coordinatorLayout,
            onClosed = {
                OutletDetailFragment.findFragment(this)?.run {
                    // The list is reset only after a cashier was added. Clearing the flag makes
                    // each addition trigger one reset on close.
                    if (cashierAdded) {
                        resetDetail(this@OutletDetailFragment2)
                        cashierAdded = false
                    }
                }
            })
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(fragmentManager, fragment)
        // Each child type gets its listener when it attaches, which covers children the fragment
        // manager recreates as well as new ones.
        when (fragment) {
            is OutletDetailFragment -> fragment.listener = OutletDetailCallbacks(this)
            is MapFragment -> fragment.onBackPressListener = OutletEditMapCallback(this, fragment)
            is ConfirmLocationDialog -> fragment.listener = OutletPopupCallbacks(this)
        }
    }

    companion object {
        const val INIT_MARKER = 0
        const val DEFAULT_INDEX9 = 9

        /**
         * Clears the open outlet, reloads the results, and reports RESULT_OK to the activity.
         */
        fun resetDetail(fragment: OutletDetailFragment2) = fragment.run {
            detailBottomSheet.currentOutletId = null
            onRetry()
            requireActivity().setResult(Activity.RESULT_OK)
        }

        fun updateSummary(
            fragment: OutletDetailFragment2, businessProfileSummary: BusinessProfileSummary
        ) = fragment.run {
            // Only a change of business name clears the selection and reloads. For example, a
            // summary with the same name but other changed fields is just stored.
            if (this.businessProfileSummary.businessName != businessProfileSummary.businessName) {
                detailBottomSheet.currentOutletId = null
                onRetry()
            }
            // The new summary is stored in every case, after the comparison that needed the old
            // one.
            this.businessProfileSummary = businessProfileSummary
        }

    }

}
