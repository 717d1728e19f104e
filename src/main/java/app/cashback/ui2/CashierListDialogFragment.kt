/*
 * Shows a bottom sheet listing cashiers for the outlet passed in its arguments, and lets the user
 * pick one and confirm with a PIN. The outlet id drives a CashierPagingViewModel query, and its
 * ListState stream fills the adapter page by page. The chosen cashier, outlet and PIN go to
 * OutletCashierViewModel, and its LinkedSuccess event removes that cashier from the list and hides
 * the sheet. The dialog is created hidden and is shown from onSuccessState. Errors go to an open
 * PIN dialog if there is one, and otherwise to the listener or a toast.
 */
package app.cashback.ui2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.daltabex.payway.R
import app.merchant.model.User
import com.daltabex.payway.core.util.exception.WrappedException
import app.cashier.CashierPagingViewModel
import app.cashier.OutletCashierViewModel
import app.cashier.dialog.AddCashierInit
import app.cashier.dialog.PinDialogLauncher
import app.dispatch.WeekDayFormatter
import app.lockscreen.PinDialogFragment
import app.merchant.model.OutletSummary
import app.ui.adapter.CashierListAdapter
import app.scanner.ClickActionListener
import app.ui.listener.BaseListAdapter
import app.ui3.ListState
import app.ui3.refreshIfIdle
import app.ui2.showFragmentToast
import bottomsheet.ExpandableBottomSheetDialog
import cashier.state.CashierEvent
import listeners.EndlessScrollListener
import app.cashier.dialog.PinDialogArgs
import listdialog.ListDialogContract
import org.koin.android.ext.android.get

/**
 * BottomSheetDialogFragment to display cashiers
 */
open class CashierListDialogFragment : BaseBottomSheetDialogFragment(), ListDialogContract {

    /**
     * Read from the arguments on every access. It is null when there are no arguments or no outlet
     * under ARG_OUTLET, and then no query runs and cashier clicks do nothing.
     */
    val outlet: OutletSummary?
        get() = arguments?.getParcelable<OutletSummary>(ARG_OUTLET)

    // Cashier paging view model
    private val outletViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Resolved from Koin the first time it is read, not when the fragment is built.
        get<CashierPagingViewModel>()
    }

    // Outlet cashier view model
    private val profileViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<OutletCashierViewModel>()
    }

    /**
     * Turns each loaded User into the details type the adapter holds before rows are appended.
     */
    private val userMapper = { users: List<User> -> users.map { it.toUserDetails() } }

    private lateinit var adapter: CashierListAdapter
    private lateinit var pinDialogController: PinDialogLauncher

    /**
     * Cleared in onDestroy, so later calls in this class find it null and skip the callbacks.
     */
    @JvmField
    var listener: CashierListCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // A missing business profile id leaves both view models with whatever id they already
        // held.
        requireArguments().getString(ARG_BUSINESS_PROFILE_ID)?.let { businessProfileId ->
            profileViewModel.businessProfileId = businessProfileId
            outletViewModel.businessProfileId = businessProfileId
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet starts hidden and not showable, and onSuccessState calls showDialog once
        // results arrive.
        return (super.onCreateDialog(savedInstanceState) as ExpandableBottomSheetDialog).apply {
            showable = false
            hide()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any existing instance is dismissed with the flag first, and the caller's tag is always
        // replaced by TAG.
        dismissWithFlag(true)
        super.show(manager, TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must be assigned before anything calls createAdapter, which returns this
        // lateinit field. The click lambda reads pinDialogController only when a cashier is
        // tapped, and by then it has been assigned below.
        adapter = CashierListAdapter(arrayListOf(), ClickActionListener(12, this), { cashier ->
            outlet?.let { outlet ->
                val cashierName = cashier.displayName
                val outletName = outlet.outletNameSrc
                // Ask for the PIN before linking the cashier to the outlet
                val pinDialog = PinDialogFragment.newInstance(
                    AddCashierInit(pinDialogController, cashierName, outletName)
                )
                // The outcome of this call comes back as a CashierEvent handled in observeData.
                pinDialog.onPinEntered = { pin ->
                    profileViewModel.loadCashiers(outlet.outletId, cashier.id, pin)
                }
                pinDialog.show(pinDialogController.fragmentManager)
            }
        })

        super.onViewCreated(view, savedInstanceState)

        binding.titleText.text = getString(R.string.text_add_cashier)

        // Pin controller
        pinDialogController = PinDialogLauncher(requireContext(), childFragmentManager)

        // Get data
        applyOutletSelection()
    }

    override fun observeData() {
        super.observeData()

        // Add cashier
        profileViewModel.liveState.observe(viewLifecycleOwner, { event ->
            when (event) {
                is CashierEvent.Error -> {
                    onError(event.exception)
                }

                is CashierEvent.LinkedSuccess -> {
                    val cashier = event.user
                    pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))

                    // Remove cashier success
                    val index = adapter.items.indexOf(cashier)
                    // A cashier that is not in the loaded pages (index -1) is skipped here, but
                    // the listener is still told and the sheet still hides.
                    if (index != -1) {
                        adapter.items.removeAt(index)
                        adapter.removedPositions[cashier] = index
                        adapter.notifyItemRemoved(index + 1)
                    }
                    listener?.onCashierDeleted(cashier)
                    hideSheet()
                }

                else -> {}
            }
        })
    }

    override fun createAdapter(): BaseListAdapter<*, *> {
        return adapter
    }

    /** The cashier list adapter (OutletStateConsumer puts a removed cashier back through it). */
    fun cashierAdapter(): CashierListAdapter = adapter

    override fun getDataSource(): LiveData<ListState> {
        return outletViewModel.state
    }

    override fun onRefresh() {
        // Clearing first keeps onSuccessState's append from duplicating rows when the same query
        // reloads.
        adapter.clearItems()
        applyOutletSelection()
    }

    override fun createItemTouchCallback(): EndlessScrollListener {
        return object : EndlessScrollListener() {
            override fun isLoading(): Boolean {
                return !outletViewModel.pager.hasMore
            }

            override fun loadMore() {
                outletViewModel.pager.refreshIfIdle()
            }
        }
    }

    override fun showLoading() {
        notifyAdapterStopped()
        onBackPressed()
    }

    override fun onEmptyState() {
        notifyAdapterStopped()

        listener?.showEmpty()
    }

    /**
     * Routing example: with no PIN dialog open and an empty adapter, the sheet closes and the
     * listener shows the error. If rows are already loaded, only a toast appears. If a PIN dialog
     * is open, the error goes to it instead.
     */
    override fun onError(e: WrappedException) {
        notifyAdapterStopped()
        if (pinDialogController.currentPinDialog() == null) {
            listener?.hideLoading()

            if (isAdapterEmpty()) {
                onBackPressed()
                listener?.showError(e)
            } else {
                val message = getString(R.string.something_went_wrong)
                showFragmentToast(message = message)
            }
        } else {
            pinDialogController.handlePinState(PinDialogArgs.Error(e))
        }
    }

    /**
     * Uses the same routing as onError, with the no-connection toast text and the state's own
     * exception.
     */
    override fun onStateUpdate(state: ListState.NoConnection) {
        notifyAdapterStopped()
        val pinDialog = pinDialogController.currentPinDialog()
        val e = state.e

        if (pinDialog == null) {
            listener?.hideLoading()


            if (isAdapterEmpty()) {
                onBackPressed()
                listener?.showError(e)
            } else {
                val message = getString(R.string.no_connection)
                showFragmentToast(message = message)
            }
        } else {
            pinDialogController.handlePinState(PinDialogArgs.Error(e))
        }
    }

    override fun onSuccessState(state: ListState.Results) {
        notifyAdapterStopped()
        listener?.hideLoading()

        // Each page is appended, so rows build up across loadMore calls until onRefresh clears
        // them.
        val items = state.items as MutableList<User>
        adapter.appendItems(userMapper(items))

        showDialog()
    }

    /**
     * With no outlet argument nothing is requested. Otherwise the pager loads by outlet id with
     * useRepository off.
     */
    private fun applyOutletSelection() {
        outlet?.let { outlet ->
            outletViewModel.query = outlet.outletId
            outletViewModel.useRepository = false
            outletViewModel.pager.load(false)
        }
    }

    companion object {
        const val INIT_FLAG = 0
        /**
         * These keys must match the literal strings ArgsBinder writes.
         */
        private const val ARG_OUTLET = "ARG_OUTLET"
        private const val ARG_BUSINESS_PROFILE_ID = "ARG_BUSINESS_PROFILE_ID"

        private const val TAG = "CashierListDialogFragment"
    }
}
