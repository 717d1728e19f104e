/*
 * Shows a business profile's outlets in a bottom sheet, loaded page by page, so the user can pick
 * an outlet or link a user to one. onCreate resolves businessProfileId, onViewCreated builds the
 * adapter and requests the first page, and the PagedListView callbacks then handle results, empty
 * and error states from businessProfileViewModel.state. When a user is passed in, choosing an
 * outlet opens a PIN dialog whose entry goes to outletListViewModel, and its liveState reports
 * linking success or errors back through pinDialogController. The host learns of outcomes through
 * listener.
 */
package app.cashback.ui2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import app.cashier.OutletCashierViewModel
import app.cashier.dialog.LinkCashierToOutletInit
import app.cashier.dialog.PinDialogLauncher
import app.cashier2.OutletViewModel2 as OutletListViewModel
import app.cashier.dialog.PinDialogArgs
import app.lockscreen.PinDialogFragment
import app.merchant.model.User
import app.paging.PagedListView
import app.ui.adapter.OutletNameAdapter
import app.ui.listener.BaseListAdapter
import app.ui2.showFragmentToast
import app.ui3.ListState
import app.ui3.refreshIfIdle
import views.ViewFinder
import bottomsheet.ExpandableBottomSheetDialog
import cashier.state.CashierEvent
import com.daltabex.payway.R
import app.merchant.model.OutletSummary as Outlet
import app.merchant.model.Outlet2
import app.preferences.ContentView
import org.koin.android.ext.android.get
import com.daltabex.payway.core.util.exception.WrappedException
import listeners.EndlessScrollListener
import org.koin.android.ext.android.inject

open class OutletListDialogFragment : BaseBottomSheetDialogFragment(), PagedListView {

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Looks up the tag that showOutletList uses and returns null when nothing is found or the
         * fragment is another type.
         */
        fun find(fragmentManager: FragmentManager): OutletListDialogFragment? {
            val fragment = fragmentManager.findFragmentByTag("OutletListDialogFragment")
            return if (fragment is OutletListDialogFragment) fragment else null
        }
    }

    lateinit var adapter: OutletNameAdapter

    var listener: OutletSelectionListener? = null

    /** The same listener as [listener], under the name the cashier detail sets. */
    var outletSelectionListener: OutletSelectionListener?
        get() = listener
        set(value) {
            listener = value
        }

    /**
     * Set in onCreate; it must exist before reload or onViewCreated calls refresh.
     */
    private lateinit var businessProfileId: String

    var user: User? = null

    private val headerResId = R.dimen.space_16dp

    /**
     * This view model drives the paged outlet list: state, pager and refresh.
     */
    private val businessProfileViewModel: OutletListViewModel by inject()

    /**
     * This view model handles linking a cashier to an outlet and reports the result through
     * liveState.
     */
    private val outletListViewModel: OutletCashierViewModel by inject()

    var outlet: Outlet? = null

    /**
     * Turns each page of Outlet2 models into the summaries the adapter holds.
     */
    private val mapper = { outlets: List<Outlet2> -> outlets.map { it.toSummary() } }

    private lateinit var pinDialogController: PinDialogLauncher

    /**
     * The sheet is created hidden and not showable; onSuccessState calls showDialog once a page of
     * outlets has arrived.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as ExpandableBottomSheetDialog).apply {
            showable = false
            hide()
        }

        return dialog
    }

    /**
     * Both show entry points call dismissWithFlag(true) before showing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        dismissWithFlag(true)
        super.show(manager, tag)
    }

    override fun createAdapter(): BaseListAdapter<*, *> = adapter

    override fun getHeaderResId() = headerResId

    override fun getDataSource(): LiveData<ListState> = businessProfileViewModel.state

    /**
     * Clears the rows and refreshes with the same profile id and the user's id, which is null when
     * no user was passed.
     */
    override fun reload() {
        adapter.clearItems()
        businessProfileViewModel.refresh(businessProfileId, user?.id)
    }

    /**
     * This returns the scroll listener for paging: loadMore refreshes the pager only when it is
     * idle, and isLoading mirrors the pager.
     */
    override fun createItemTouchCallback(): EndlessScrollListener {
        return object : EndlessScrollListener() {

            override fun isLoading(): Boolean {
                return businessProfileViewModel.pager.isLoading
            }

            fun getLoadedItemCount(): Int {
                return adapter.items.size
            }

            override fun loadMore() {
                businessProfileViewModel.pager.refreshIfIdle()
            }
        }
    }

    override fun showLoading() {
        notifyAdapterStopped()
        // The adapter is stopped and onBackPressed is called whenever the base class reports
        // loading.
        onBackPressed()
    }

    override fun onStateUpdate(state: ListState.NoConnection) {
        notifyAdapterStopped()

        // An open PIN dialog takes the error and nothing else happens. Otherwise, with no rows the
        // host gets the error and the sheet closes; with rows already shown, only a toast appears.
        state.e.let { exception ->
            if (pinDialogController.currentPinDialog() != null) {
                pinDialogController.handlePinState(PinDialogArgs.Error(exception))
                return
            }

            listener?.hideLoading()
            if (isAdapterEmpty()) {
                listener?.showError(exception)
                dismissWithFlag(false)
                onBackPressed()
            } else {
                showFragmentToast(message = getString(R.string.no_connection))
            }
        }
    }

    override fun onSuccessState(state: ListState.Results) {
        notifyAdapterStopped()
        listener?.hideLoading()

        // The page items are assumed to be Outlet2; the cast is not checked element by element.
        @Suppress("UNCHECKED_CAST")
        adapter.appendItems(mapper(state.items as List<Outlet2>))

        showDialog()
        // The outlet passed in arguments is removed after every page, so it is never offered as a
        // choice.
        outlet?.let { adapter.removeOutlet(outlet = it) }
    }

    override fun onEmptyState() {
        notifyAdapterStopped()
        listener?.showEmptyState()
    }

    override fun observeData() {
        super.observeData()

        outletListViewModel.liveState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CashierEvent.Error -> {
                    handleError(state.exception)
                }
                is CashierEvent.LinkedSuccess -> {
                    val outlet = state.outlet
                    // On a successful link, the PIN dialog is reset with empty args, the host
                    // receives the linked outlet through onOutletRemoved, and the sheet hides.
                    pinDialogController.handlePinState(PinDialogArgs.EmptyPinDialogArgs(null))
                    listener?.onOutletRemoved(outlet)
                    hideSheet()
                }
                else -> {}
            }
        }
    }

    /**
     * Follows the same path as the no-connection state, but the toast shows a generic error
     * message.
     */
    override fun handleError(e: WrappedException) {
        notifyAdapterStopped()

        if (pinDialogController.currentPinDialog() != null) {
            pinDialogController.handlePinState(PinDialogArgs.Error(e))
            return
        }

        listener?.hideLoading()
        if (isAdapterEmpty()) {
            listener?.showError(e)
            dismissWithFlag(false)
            onBackPressed()
        } else {
            showFragmentToast(message = getString(R.string.something_went_wrong))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //if the business profile id is provided by outside, we should use the provided id as the main business id.
        //If not, we should use the merchant's business profile id
        businessProfileId = arguments?.getString("ARG_BUSINESS_PROFILE_ID") ?: (get<ContentView>().state?.merchant?.businessProfileId.orEmpty())
        // The same id is given to the linking view model, so PIN-based linking targets the profile
        // being listed; it is an empty string when the session has no merchant.
        outletListViewModel.businessProfileId = businessProfileId
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // createAdapter returns this lateinit adapter, so it is assigned before
        // super.onViewCreated runs.
        adapter = OutletNameAdapter(outlets = mutableListOf(), dispatcher = OutletActionDispatcher(this))

        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // The user decides whether selecting an outlet goes through the PIN dialog, and outlet
            // is the entry removed from each page.
            user = it.getParcelable("ARG_USER")
            outlet = it.getParcelable("ARG_OUTLET")
        }

        binding.titleText.text = getTitle()

        // The PIN controller needs the child fragment manager, which is why it is created here
        // rather than in onCreate.
        pinDialogController = PinDialogLauncher(requireContext(), childFragmentManager)
        // Requests the first page; later pages come from the scroll listener.
        businessProfileViewModel.refresh(businessProfileId, user?.id)
    }

    open fun getTitle(): String {
        return getString(R.string.action_link_outlet)
    }

    /**
     * Without a user the selected outlet is passed straight to the listener; otherwise a PIN dialog
     * is shown to link the user to the outlet.
     */
    open fun onOutletSelected(outlet: Outlet, position: Int) {
        val linkedUser = user
        if (linkedUser == null) {
            listener?.onOutletRemoved(outlet)
            hideSheet()
        } else {
            val pinDialog = PinDialogFragment.newInstance(
                LinkCashierToOutletInit(pinDialogController, linkedUser.fullName, outlet.outletNameSrc)
            )
            // The entered PIN is sent to loadCashiers with the outlet id and the user's id, and
            // the observer in observeData handles the result.
            pinDialog.onPinEntered = { pinCode: String ->
                outletListViewModel.loadCashiers(outlet.outletId, linkedUser.id, pinCode)
            }
            pinDialog.show(pinDialogController.fragmentManager)
        }
    }

    /**
     * Shows the dialog under the "OutletListDialogFragment" tag.
     */
    open fun showOutletList(fragmentManager: FragmentManager) {
        dismissWithFlag(true)
        super.show(fragmentManager, "OutletListDialogFragment")
    }
}
