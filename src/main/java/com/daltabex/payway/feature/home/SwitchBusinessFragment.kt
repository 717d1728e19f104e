/*
 * Shows a bottom sheet listing business profiles to switch to, driven by BusinessViewModel.
 * onViewCreated asks the view model to load the list, list states from readonlyEvents reach the
 * base class's state hooks, and profile events from readonlyState are handled in observeData.
 * Results go into SwitchBusinessProfileAdapter and are reported to the host through
 * BusinessSwitchListener, which also receives errors, the empty state and the chosen profile.
 * setSheetCancelable toggles whether the sheet can be cancelled: it attaches a
 * BottomSheetStateCallback to the sheet's behavior while cancelling is off and removes it when
 * cancelling is turned back on.
 */
package com.daltabex.payway.feature.home

import app.ui.listener.BaseListAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import bottomsheet.ExpandableBottomSheetDialog
import callbacks.ListCallback
import com.daltabex.payway.R
import com.daltabex.payway.core.util.exception.WrappedException
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.merchant.model.Item
import app.callback.ActionDispatcher
import app.home.actions.BottomSheetStateCallback
import app.home.actions.SwitchBusinessProfileAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui3.ListState
import logging.ErrorReporter
import org.koin.android.ext.android.inject
import app.otp.state.BusinessProfileEvent
import app.cashback.ui2.BaseBottomSheetDialogFragment
import app.ui2.showFragmentToast
import app.payway.ui.BusinessViewModel
import app.preferences.ContentView

class SwitchBusinessFragment : BaseBottomSheetDialogFragment() {

    val viewModel by inject<BusinessViewModel>()

    /** Holds the signed-in merchant's profile, to tell which business is the current one. */
    private val profileHolder by inject<ContentView>()

    override fun getHeaderResId() = R.dimen.space_16dp

    var listener: BusinessSwitchListener? = null
    private var backCallback: BottomSheetStateCallback? = null

    lateinit var adapter: SwitchBusinessProfileAdapter

    /**
     * The dialog is created hidden and marked not showable, so nothing appears on screen at
     * creation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as ExpandableBottomSheetDialog
        dialog.showable = false
        dialog.hide()
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation from saved state, the sheet backs out at once instead of rebuilding
        // itself; the adapter is still created below.
        if (savedInstanceState != null) {
            onBackPressed()
        }
        // Picking a business changes the default when ENABLE_SET_DEFAULT_BUSINESS_PROFILE is set,
        // otherwise it applies to the host screen only.
        adapter = SwitchBusinessProfileAdapter(ActionDispatcher(18, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            titleText.text = getString(R.string.title_switch_business)
        }
        // Starts the load whose states arrive through getDataSource.
        viewModel.loadBusinessList()
    }

    override fun createAdapter(): BaseListAdapter<*, *> {
        return adapter
    }

    override fun getDataSource(): LiveData<ListState> {
        return viewModel.readonlyEvents
    }

    override fun showLoading() {
        notifyAdapterStopped()

        closeSheet()
    }

    override fun onSuccessState(state: ListState.Results) {
        notifyAdapterStopped()
        @Suppress("UNCHECKED_CAST")
        val allItems = state.items as MutableList<Item<BusinessProfileSummary>>
        var items = allItems
        // When the SHOULD_HIDE_BUSINESS_CLOSED_SETTLEMENT argument is set, items whose settlement
        // is closed are dropped from what is shown. requireArguments throws if the sheet was
        // created without arguments.
        val shouldHideLockedBusiness = requireArguments().getBoolean("SHOULD_HIDE_BUSINESS_CLOSED_SETTLEMENT")
        if (shouldHideLockedBusiness) {
            items = items.filterNot {
                it.item.isSettlementClosed()
            }.toMutableList()
        }
        adapter.appendItems(items)
        // The count covers only the shown items, but shouldReload is checked against the
        // unfiltered list: it is true when no profile there has the current merchant's
        // businessProfileId. For example, three profiles with one closed and hidden, and the
        // current id among them, give a count of 2 and false. If current() or its merchant is
        // null, a profile matches only when its own id is null.
        listener?.onItemsLoaded(items.size, allItems.none {
            it.item.businessProfileId == profileHolder.current()?.merchant?.businessProfileId
        })
    }

    override fun onEmptyState() {
        notifyAdapterStopped()
        listener?.showEmptyState()
    }

    override fun onError(e: WrappedException) {
        notifyAdapterStopped()
        // With nothing listed, the host shows the error and the sheet closes; with items already
        // listed, only a toast appears and the list stays.
        if (isAdapterEmpty()) {
            listener?.showError(e)
            closeSheet()
        } else {
            showFragmentToast(message = getString(R.string.something_went_wrong))
        }
    }

    override fun onStateUpdate(state: ListState.NoConnection) {
        notifyAdapterStopped()

        // The host's items are cleared before the empty check, on every no-connection state.
        listener?.clearItems()
        if (isAdapterEmpty()) {
            listener?.showError(state.e)
            closeSheet()
        } else {
            showFragmentToast(message = getString(R.string.no_connection))
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.readonlyState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BusinessProfileEvent.Loading -> {
                    // getViewLifecycleOwner throws when the view is already gone
                    try {
                        // The 100 ms delay runs in the view's lifecycle scope, so it is cancelled
                        // if the view is destroyed before showLoading runs.
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(100L)
                            showLoading()
                        }
                    } catch (e: IllegalStateException) {
                        ErrorReporter.report(e)
                    }
                }
                is BusinessProfileEvent.Idle -> hideLoading()
                is BusinessProfileEvent.ErrorDelegated -> listener?.showError(state.error)
                is BusinessProfileEvent.DefaultBusinessProfileSet -> {
                    // The chosen merchant profile is converted and tagged with the list position
                    // carried by the event. The sheet is then made cancelable again before it is
                    // dismissed.
                    listener?.onBusinessSelected(
                        state.businessProfile.merchantProfile.toProfileData().apply {
                            position = state.position
                        }
                    )
                    setSheetCancelable(true)
                    dismissSheet()
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    override fun dismissWithFlag(retainState: Boolean) {
        // retainState is ignored; the base class is always told false.
        super.dismissWithFlag(false)
    }

    override fun setSheetCancelable(enableCancel: Boolean) {
        // Nothing happens while there is no dialog. Turning cancel off attaches a single
        // BottomSheetStateCallback, created on first need and reused afterwards; turning it on
        // detaches that callback and drops it.
        dialog?.let { dialog ->
            if (enableCancel) {
                backCallback?.let {
                    behavior.removeBottomSheetCallback(it)
                }
                backCallback = null
            } else {
                if (backCallback == null) {
                    backCallback = BottomSheetStateCallback(this)
                }
                backCallback?.let {
                    behavior.addBottomSheetCallback(it)
                }
            }
            dialog.setCancelable(enableCancel)
            dialog.setCanceledOnTouchOutside(enableCancel)
        }
    }

    interface BusinessSwitchListener: ListCallback {
        /**
         * count is the number of shown items; shouldReload is true when the current business is
         * missing from the loaded list.
         */
        fun onItemsLoaded(count: Int, shouldReload: Boolean)
        fun onBusinessSelected(item: BusinessProfileSummary)
    }

    /** The sheet's behavior, under the name BottomSheetStateCallback uses. */
    val bottomSheetBehavior
        get() = behavior

    /** Shows the sheet under the tag SwitchBusinessProfileDelegate looks it up by. */
    fun show(manager: FragmentManager) = show(manager, "SwitchBusinessProfileBottomSheetDialog")

    companion object {
        const val NONE = 0
    }
}
