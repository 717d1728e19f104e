/*
 * Shows a searchable list of cashiers (User rows from CashierSearchViewModel) and opens the tapped
 * one in a detail bottom sheet, with a second bottom sheet for editing. onCreate stores the
 * business profile id from the arguments before any view exists. onViewCreated builds the PIN
 * dialog launcher and both sheets, then wires up the state observer. When a sheet closes, or the
 * detail fragment reports an activation, the fragment reloads the list and sets the activity
 * result to RESULT_OK. A CashierDetailFragment that attaches to this fragment gets a callback that
 * drives the loading indicator, the sheet toolbar and the sheet state.
 */
package com.daltabex.payway.feature.management.cashier.fragment

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.ui.adapter.CashierTabAdapter
import app.cashback.ui3.SearchListFragment
import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.bottomsheet.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.cashback.ui2.CashierDetailStateHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.merchant.model.User
import app.cashier.dialog.PinDialogLauncher as CashierTabPagerAdapter
import app.ui.listener.FooterListAdapter
import logging.ErrorReporter
import app.cashier.CashierSearchViewModel

class CashierFragment : SearchListFragment<User, CashierSearchViewModel>(CashierSearchViewModel::class) {

    /**
     * Assigned only in onViewCreated, so reading pinDialogController before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: CashierTabPagerAdapter
    lateinit var cashierDetailBottomSheet: CashierDetailBottomSheet
    lateinit var editCashierBottomSheet : EditCashierBottomSheet

    /**
     * Row click handler: the keyboard is hidden first, and the sheet opens 300 ms later in a
     * coroutine tied to the view lifecycle, so it is cancelled if the view is destroyed during the
     * wait.
     */
    private val cashierAdapter = CashierTabAdapter(arrayListOf(), null) { cashier ->
        hideKeyboard()
        try {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(300L)
                showCashierDetail(cashier)
            }
        } catch (e: IllegalStateException) {
            // The view lifecycle owner is not available while the fragment has no view
            ErrorReporter.report(e)
        }
    }

    /**
     * Short-circuit order: the detail sheet sees the back press only if the edit sheet did not
     * collapse. Both sheets are lateinit, so this needs onViewCreated to have run.
     */
    override fun shouldInterceptBack(): Boolean {
        return editCashierBottomSheet.collapseIfExpanded() || cashierDetailBottomSheet.handleBackPress()
    }


    override fun createAdapter(): FooterListAdapter<User, *> = cashierAdapter

    /** The PIN dialog launcher made in onViewCreated. */
    val pinDialogController: CashierTabPagerAdapter get() = pagerAdapter

    /** Opens the tapped cashier in the detail sheet. */
    fun showCashierDetail(cashier: User) = cashierDetailBottomSheet.showCashierDetail(cashier.id, viewModel.businessProfileId)

    /** Reloads the cashier results after a change (as OutletDetailFragment2.resetDetail does). */
    fun resetSheetState() = onRetry()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment has no arguments or the key is missing or not a String.
        viewModel.businessProfileId = requireArguments().get("ARG_BUSINESS_PROFILE_ID") as String
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchBox.setHint(R.string.search_cashier)


        pagerAdapter = CashierTabPagerAdapter(requireContext(), childFragmentManager)

        // Close handler: it acts only when a CashierDetailFragment is found and its stateApplied
        // flag is set. Clearing currentCashierId means the next open loads fresh. Resetting the
        // flag afterwards stops a later close from reloading again.
        cashierDetailBottomSheet = CashierDetailBottomSheet(this, binding.coordinatorLayout){
            CashierDetailFragment.find(this)?.let{
                if (it.stateApplied){
                    cashierDetailBottomSheet.currentCashierId = null
                    resetSheetState()
                    requireActivity().setResult(RESULT_OK)
                    it.stateApplied = false
                }
            }
        }

        // Uses the same flag on the detail fragment as the detail sheet handler, so whichever
        // sheet closes first does the reload.
        editCashierBottomSheet = EditCashierBottomSheet(this, viewModel, binding.coordinatorLayout){
            CashierDetailFragment.find(this)?.let{
                if (it.stateApplied){
                    cashierDetailBottomSheet.currentCashierId = null
                    resetSheetState()
                    requireActivity().setResult(RESULT_OK)
                    it.stateApplied = false
                }
            }
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.state2.observe(viewLifecycleOwner, CashierDetailStateHandler(this))
    }

    /**
     * Runs for each child attach; only CashierDetailFragment instances get the callback.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onAttachFragment(fragmentManager, fragment)
        if (fragment is CashierDetailFragment) {
            fragment.callback = object : CashierDetailFragment.CashierDetailCallback {
                override fun onEditClicked() {
                    hideLoading()
                }

                override fun onDeleteClicked() {
                   showLoading()
                }

                // Same reset as the close handlers, but with no stateApplied check, and it also
                // collapses the detail sheet.
                override fun onActivateClicked() {
                    cashierDetailBottomSheet.currentCashierId = null
                    resetSheetState()
                    requireActivity().setResult(RESULT_OK)
                    cashierDetailBottomSheet.collapseIfExpanded()
                }

                // Stores the selection in the view model and rebuilds the toolbar. Its menu items
                // are forwarded to whichever detail fragment is found at click time. A hidden or
                // collapsed sheet is raised to half-expanded.
                override fun onCashierUpdated(cashier: User) {
                    viewModel.selectCashier(cashier)
                    cashierDetailBottomSheet.setupToolbar(cashier.fullName, cashier.active, cashier.deletable){
                        CashierDetailFragment.find(this@CashierFragment)?.performMenuAction(it)
                    }

                    val behavior = cashierDetailBottomSheet.bottomSheetBehavior
                    if (BaseBottomSheet.isHiddenOrCollapsed(behavior.state)) {
                        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    }
                }

                override fun onRefundClicked() {
                    editCashierBottomSheet.expandSheet()
                }

                override fun onPermissionChanged(itemId: Int, isChecked: Boolean) {
                    cashierDetailBottomSheet.updateMenu(itemId, isChecked)
                }

            }
        }
    }

}
