/*
 * Runs a collapsing bottom sheet that shows one cashier's details inside the host fragment.
 * showCashierDetail swaps a CashierDetailFragment into the sheet's container through the host's
 * child fragment manager. It remembers currentCashierId, so asking again for the same cashier only
 * reopens the sheet. Slide callbacks drive the motion layout's progress, and state changes fade
 * the content and dim view in or out, calling onClosed on hide or collapse. setupToolbar and
 * updateMenu fit the toolbar menu to the cashier's activation state and editability.
 */
package com.daltabex.payway.feature.management.cashier.fragment

import app.payway.model.ActivationState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableNestedScrollView
import com.daltabex.payway.ui.widget.bottomsheet.BaseBottomSheet
import com.daltabex.payway.ui.widget.bottomsheet.behavior.CustomBottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.MotionCollapsingBinding
import app.ui3.ViewUtils
import app.ui2.fadeIn
import app.ui2.hideWithFade

class CashierDetailBottomSheet(
    private val fragment: Fragment,
    rootView: CoordinatorLayout,
    private val onClosed: () -> Unit
) : BaseBottomSheet<MotionCollapsingBinding, ShapeableNestedScrollView>(rootView, fragment.lifecycle) {

    init {
        // The menu is inflated once here, so updateMenu can later toggle its items by id.
        binding.toolbar.inflateMenu(R.menu.menu_cashier_detail)
    }

    override fun createBinding(): MotionCollapsingBinding {
        return MotionCollapsingBinding.inflate(LayoutInflater.from(container.context), container)
    }

    /**
     * The cast requires the app bar layout's behavior to be a CustomBottomSheetBehavior, otherwise
     * it throws ClassCastException.
     */
    override fun createBehavior() = BottomSheetBehavior.from(binding.appBarLayout) as CustomBottomSheetBehavior<ShapeableNestedScrollView>

    override val dimView: View
        get() = binding.divider

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Progress changes only while a CashierDetailFragment is found for the host fragment.
        val detailFragment = CashierDetailFragment.find(fragment)
        detailFragment?.run {
            when {
                // Maps the upper half of the slide onto full motion progress, e.g. offset 0.75
                // gives (0.75 - 0.5) * 2 = 0.5 and 1.0 gives 1.0. Offsets of 0.5 or less leave
                // progress unchanged.
                slideOffset > 0.5f -> {
                    binding.motionLayout.progress = (slideOffset - 0.5f) * 2
                }
                slideOffset < 1.0f && slideOffset > 0.5f -> {
                    binding.motionLayout.progress = slideOffset - 2
                }
            }
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when {
            // Collapsing counts as closing: onClosed fires, content and dim fade out, and the
            // keyboard is dismissed.
            isHiddenOrCollapsed(newState) -> {
                onClosed()
                binding.motionLayout.hideWithFade(false)
                dimView.hideWithFade(false)
                ViewUtils.hideKeyboard(container.context, container)
            }
            !isHiddenOrCollapsed(newState) -> {
                binding.motionLayout.fadeIn()
                dimView.fadeIn()
            }
        }
    }

    /**
     * Holds the id of the cashier whose detail fragment is loaded; it is null until the first
     * showCashierDetail and is not reset when the sheet closes.
     */
    var currentCashierId: String? = null

    fun updateMenu(status: Int, editable: Boolean) {
        binding.toolbar.menu.run {
            // PENDING hides both activate and deactivate. A null state clears every item, so the
            // delete toggle below then finds nothing to change.
            when(ActivationState.fromValue(status)) {
                ActivationState.ACTIVE -> {
                    findItem(R.id.menu_activate)?.isVisible = false
                    findItem(R.id.menu_deactivate)?.isVisible = true
                }
                ActivationState.PENDING -> {
                    findItem(R.id.menu_activate)?.isVisible = false
                    findItem(R.id.menu_deactivate)?.isVisible = false
                }
                ActivationState.INACTIVE -> {
                    findItem(R.id.menu_activate)?.isVisible = true
                    findItem(R.id.menu_deactivate)?.isVisible = false
                }
                null -> clear()
                else -> {}
            }
            findItem(R.id.menu_delete)?.isVisible = editable
        }
    }


    fun showCashierDetail(cashierId: String, businessProfileId: String?) {
        // For the same cashier the fragment is not rebuilt; a hidden or collapsed sheet is
        // reopened to half-expanded, and any other state is left alone.
        if (currentCashierId == cashierId) {
            if (isHiddenOrCollapsed(bottomSheetBehavior.state)) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        } else {
            currentCashierId = cashierId
            val fragmentManager = fragment.childFragmentManager
            // replace swaps out whatever sits in fragmentContainer, so only one detail fragment is
            // hosted at a time. This branch does not change the sheet's state itself.
            fragmentManager.commit {
                val detailFragment = CashierDetailFragment()
                // A fresh fragment has null arguments, so a new bundle holding the cashier and
                // business profile ids is attached.
                if (detailFragment.arguments == null) {
                    detailFragment.arguments = Bundle().apply {
                        putString("CASHIER_ID", cashierId)
                        putString("ARG_BUSINESS_PROFILE_ID", businessProfileId)
                    }
                } else {
                    detailFragment.arguments?.apply {
                        putString("CASHIER_ID", cashierId)
                        putString("ARG_BUSINESS_PROFILE_ID", businessProfileId)
                    }
                }
                replace(R.id.fragmentContainer, detailFragment, "CashierDetailFragment")
            }
        }
    }

    fun setupToolbar(
        fullName: String,
        status: Int,
        editable: Boolean,
        onClick: (item: MenuItem) -> Unit) {
        binding.toolbar.run {
            setTitle(fullName)
            updateMenu(status, editable)
            // Every click is forwarded to onClick and then reported as handled by returning true.
            setOnMenuItemClickListener {
                onClick(it)
                true
            }
        }
    }
}
