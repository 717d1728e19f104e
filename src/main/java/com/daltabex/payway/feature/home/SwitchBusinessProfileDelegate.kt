/*
 * Shows a business-profile switch sheet for merchants and turns the sheet's load results into
 * listener calls. showSwitchSheet stores the blocked flag, then either reloads an existing sheet
 * found by tag or creates and shows a new one. The sheet's callbacks reach this delegate only
 * through attachSheetListener. onItemsLoaded then uses the load result and isSwitchBlocked to
 * decide whether to report to the listener and dismiss, or to show the sheet. The listener is
 * dropped when the fragment is destroyed.
 */
package com.daltabex.payway.feature.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.daltabex.payway.core.util.exception.WrappedException
import app.ui.binding.ProgressBinding
import app.dialog.fragments.MessageDialogFragment
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.merchant.model.MerchantProfileResponse
import app.home.actions.EnableSetDefaultArgsSetter
import app.home.actions.HideClosedSettlementArgsSetter

class SwitchBusinessProfileDelegate @JvmOverloads constructor(
    val fragment: Fragment,
    val session: MerchantProfileResponse?,
    val loadingController: ProgressBinding,
    var isSelectable: Boolean,
    var initialSelectedPosition: Int? = null
) : LifecycleEventObserver {

    var listener: BusinessProfileListener? = null
    /**
     * Set by each showSwitchSheet call and read by onItemsLoaded to choose between reporting and
     * showing the sheet.
     */
    var isSwitchBlocked = false
    @JvmField
    var isFromDeepLink = false

    init {
        // Registering in init lets ON_DESTROY clear the listener, so later sheet callbacks reach
        // no listener.
        fragment.lifecycle.addObserver(this)
    }

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> listener = null
            else -> Unit
        }
    }

    fun attachSheetListener(sheet: SwitchBusinessFragment) {
        sheet.listener = object : SwitchBusinessFragment.BusinessSwitchListener {
            override fun onBusinessSelected(item: BusinessProfileSummary) {
                listener?.onProfileSelected(item)
            }

            override fun showError(ex: WrappedException) {
                loadingController.progressView.hide()
                MessageDialogFragment.createMessage(
                    ex.status.message,
                    ex.status.errorCodeDisplay()
                ).show(fragment.childFragmentManager, "message_dialog")
            }

            // The branches are tried in order. Position 1 with no items reports a cancel. Items
            // present while isSwitchBlocked is false report onSwitchBlocked. Items present while
            // blocked, or no items at a position other than 1, show the sheet. The progress view
            // is hidden in every case.
            override fun onItemsLoaded(position: Int, isNotEmpty: Boolean) {
                loadingController.progressView.hide()
                when {
                    position == 1 && isNotEmpty.not() -> {
                        listener?.onSwitchCancelled()
                        sheet.dismissSheet()
                    }

                    isNotEmpty && isSwitchBlocked.not() -> {
                        listener?.onSwitchBlocked()
                        sheet.dismissSheet()
                    }

                    else -> {
                        // The initial position is applied once and then cleared, so later loads do
                        // not select it again.
                        initialSelectedPosition?.let {
                            sheet.adapter.selectItem(it)
                            initialSelectedPosition = null
                        }
                        // A blocked switch makes the sheet non-cancelable.
                        sheet.setCancelable(isSwitchBlocked.not())
                        sheet.show(
                            fragment.childFragmentManager,
                            "SwitchBusinessProfileBottomSheetDialog"
                        )
                    }
                }
            }

            override fun clearItems() {
                loadingController.progressView.show()
            }

            override fun showEmptyState() {
                loadingController.progressView.hide()
            }
        }
    }

    /** Shows the business switch sheet, keeping the current blocked state. */
    fun showSwitchBusinessSheet() = showSwitchSheet(isSwitchBlocked)

    /** Shows the business switch sheet, as [showSwitchSheet]. */
    fun show(isSwitchBlocked: Boolean) = showSwitchSheet(isSwitchBlocked)

    fun showSwitchSheet(isSwitchBlocked: Boolean) {
        // Stored first because onItemsLoaded reads it when the load finishes.
        this.isSwitchBlocked = isSwitchBlocked
        val sheet = fragment.childFragmentManager.findFragmentByTag(
            "SwitchBusinessProfileBottomSheetDialog"
        ) as? SwitchBusinessFragment
        // A null session, or a user who is not a merchant, gets no sheet.
        if (session?.user?.isMerchant == true) {
            if (sheet != null) {
                // An existing sheet under the tag is reused: its items are cleared and the list
                // reloaded, while the arguments it was created with are left unchanged.
                sheet.adapter.clearItems()
                sheet.viewModel.loadBusinessList()
            } else {
                SwitchBusinessFragment().apply {
                    setArgs(EnableSetDefaultArgsSetter(isSelectable))
                    // isFromDeepLink is read only here, when a new sheet is created.
                    setArgs(HideClosedSettlementArgsSetter(isFromDeepLink))
                    setCancelable(isSwitchBlocked.not())
                    show(fragment.childFragmentManager, "SwitchBusinessProfileBottomSheetDialog")
                }

            }
        }
    }

    interface BusinessProfileListener {
        fun onProfileSelected(selected: BusinessProfileSummary)
        fun onSwitchBlocked()
        fun onSwitchCancelled()
    }
}
