/*
 * Bottom sheet that lists outlets for the user to pick, reporting loading, errors, selection and
 * cancel to an attached listener. onCreate reads an optional business summary from the arguments.
 * onViewCreated builds the adapter, sets the title, and searches outlets by that business's id or,
 * failing that, by the signed-in user's id. The dialog is created hidden and only shown in
 * onSuccessState, once results have been appended. On errors or no connection, an empty list
 * reports to the listener and closes the sheet, while a filled list shows a toast instead. The
 * listener is cleared in onDestroy.
 */
package outlet.switcher

import app.ui.listener.BaseListAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.cashback.ui2.BaseBottomSheetDialogFragment
import bottomsheet.ExpandableBottomSheetDialog
import com.daltabex.payway.R
import com.daltabex.payway.core.util.exception.WrappedException
import decoration.SpacingDecoration
import app.merchant.model.BusinessProfileResponse
import app.merchant.model.Item
import app.merchant.model.Outlet2
import app.ui2.showFragmentToast
import listeners.PositionCallback
import liststate.ListStateListener
import org.koin.android.ext.android.inject
import app.api2.AccountApi
import app.ui.adapter.SelectOutletAdapter
import app.ui3.ListState
import app.cashier2.OutletViewModel2

class ElneDorDialog : BaseBottomSheetDialogFragment() {

    /**
     * Extends ListStateListener, whose showLoading, hideLoading and showError this dialog also
     * calls.
     */
    interface ElneDorListener : ListStateListener {
        fun onOutletsLoaded()
        fun onOutletSelected(item: Outlet2, adapter: SelectOutletAdapter, position: Int)
        fun onCancelled()
    }

    private val outletViewModel by inject<OutletViewModel2>()

    /** The signed-in user's account data; its user id is searched when no business is given. */
    private val viewModel by inject<AccountApi>()

    private val horizontalPadding: Int get() = R.dimen.space_16dp

    var businessSummary: BusinessProfileResponse.BusinessProfileSummary? = null
    lateinit var outletAdapter: SelectOutletAdapter

    var listener: ElneDorListener? = null

    override fun createAdapter(): BaseListAdapter<*, *> {
        return outletAdapter
    }

    override fun getHeaderResId(): Int {
        return horizontalPadding
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return SpacingDecoration(
            requireContext(),
            left = R.dimen.space_8dp,
            right = R.dimen.space_8dp,
            bottom = R.dimen.space_12dp
        )
    }

    override fun getDataSource(): LiveData<ListState> = outletViewModel.state

    /**
     * Closes the sheet in addition to the base loading behaviour.
     */
    override fun showLoading() {
        super.showLoading()
        closeSheet()
    }

    override fun onError(e: WrappedException) {
        notifyAdapterStopped()
        listener?.hideLoading()
        if (isAdapterEmpty()) {
            listener?.showError(e)
            closeSheet()
        } else {
            showFragmentToast(message = getString(R.string.something_went_wrong))
        }
    }

    override fun onEmptyState() {
        notifyAdapterStopped()
        listener?.showLoading()
    }

    override fun onStateUpdate(state: ListState.NoConnection) {
        notifyAdapterStopped()
        listener?.hideLoading()
        if (isAdapterEmpty()) {
            listener?.showError(state.e)
            closeSheet()
        } else {
            showFragmentToast(message = getString(R.string.no_connection))
        }
    }

    override fun onSuccessState(state: ListState.Results) {
        notifyAdapterStopped()
        // The cast only checks that items is a MutableList; the element types are not checked at
        // runtime.
        outletAdapter.appendItems(state.items as MutableList<Item<Outlet2>>)
        // This is the only place the hidden dialog is shown, after the items are in the adapter.
        showDialog()
        listener?.onOutletsLoaded()
        listener?.hideLoading()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null when the argument is missing or of another type, which routes
        // the search to the user id.
        businessSummary = arguments?.getParcelable("BUSINESS_SUMMARY")
            as? BusinessProfileResponse.BusinessProfileSummary
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as ExpandableBottomSheetDialog
        dialog.showable = false
        // showable is set false and the dialog hidden here so that nothing appears until
        // onSuccessState calls showDialog.
        dialog.hide() // will show after loading is complete
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // outletAdapter is lateinit, so it must be assigned before super.onViewCreated;
        // createAdapter would throw if called earlier.
        outletAdapter = SelectOutletAdapter(arrayListOf(), object : PositionCallback<Item<Outlet2>> {
            override fun accept2(position: Int, v: Item<Outlet2>?) {
                // The !! throws if the adapter reports a selection with a null item.
                listener?.onOutletSelected(v!!.item, outletAdapter, position)
            }
        })
        // requireArguments throws when the fragment has no arguments; a missing key reads as
        // false.
        outletAdapter.showCashierCount = requireArguments().getBoolean("IS_MERCHANT_ROLE")

        super.onViewCreated(view, savedInstanceState)

        dismissWithFlag(requireArguments().getBoolean("IS_INVISIBLE_DISMISS"))

        binding.titleText.text = arguments?.getString("TITLE")
            ?: getString(R.string.switch_outlet)

        val showCheck = requireArguments().getBoolean("MARK_ITEM_SELECTED")
        // A business summary takes precedence, and the return skips the user-id search; a null
        // profile id is searched as an empty string.
        businessSummary?.let { summary ->
            outletViewModel.search(summary.businessProfileId.orEmpty(), showCheck)
            return
        }
        // When there is no user id, no search starts, so the hidden dialog is never shown.
        viewModel.getUserId()?.let { userId ->
            outletViewModel.search(userId, showCheck)
        }
    }

    companion object {
        const val NO_STATE: Int = 0
    }

}
