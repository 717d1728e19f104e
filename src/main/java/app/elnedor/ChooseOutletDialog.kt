/*
 * Lists businesses and outlets in a bottom sheet that stays hidden until results arrive. onCreate
 * reads the arguments and builds the adapter, onViewCreated asks viewModel2 for businesses, and
 * the state callbacks fill the list, re-select the outlet named in the arguments and reveal the
 * sheet. Choosing a row notifies the listener and then dismisses the sheet, which triggers
 * onDismissed.
 */
package app.elnedor

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import app.cashback.ui2.BaseBottomSheetDialogFragment
import app.payway.ui.BusinessViewModel
import app.ui3.ListState
import bottomsheet.ExpandableBottomSheetDialog
import com.daltabex.payway.R
import app.merchant.model.BusinessData
import app.merchant.model.Item
import com.daltabex.payway.core.util.exception.WrappedException
import loading.LoadStateListener
import org.koin.android.ext.android.inject

class ChooseOutletDialog : BaseBottomSheetDialogFragment() {

    companion object {
        const val NONE = 0

        const val ARG_SHOW_ALL_OUTLET_ITEM = "ARG_SHOW_ALL_OUTLET_ITEM"
        const val ARG_SELECTED_BUSINESS_ID = "ARG_SELECTED_BUSINESS_ID"
        const val ARG_SELECTED_OUTLET_ID = "ARG_SELECTED_OUTLET_ID"
    }

    lateinit var adapter: BusinessOutletAdapter

    private val viewModel2: BusinessViewModel by inject()

    var listener: OutletListener? = null

    private var allOutletLabel = ""

    override fun getHeaderResId(): Int = R.dimen.space_8dp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // When the flag is set, the all-outlet label is passed to getBusiness; otherwise an empty
        // label is passed.
        val showAllOutlet = args?.getBoolean(ARG_SHOW_ALL_OUTLET_ITEM, false) == true
        if (showAllOutlet) {
            allOutletLabel = getString(R.string.tab_all_outlet)
            dismissWithFlag(true)
        }
        // The lambda only reads adapter when a row is chosen, which is after this assignment.
        adapter = BusinessOutletAdapter { data ->
            listener?.onOutletSelected(adapter, data)
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any later callbacks become no-ops instead of reaching a destroyed host.
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // This throws ClassCastException if the base dialog is of any other type.
            this as ExpandableBottomSheetDialog
            showable = false
            //hide default and will show later
            hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = getString(R.string.title_choose_outlet)
        viewModel2.getBusiness(allOutletLabel)
    }

    override fun onError(e: WrappedException) {
        notifyAdapterStopped()
        listener?.onLoadCompleted()
        // If rows are already listed, the error is dropped and the sheet stays as it is.
        if (adapter.isEmpty2()) {
            // only report the error when nothing is listed
            listener?.onLoadFailed(e)
            // the dialog was never shown, so close it
            closeSheet()
        }
    }

    override fun onEmptyState() {
        notifyAdapterStopped()
        listener?.onLoadEmpty()
    }

    override fun onSuccessState(state: ListState.Results) {
        notifyAdapterStopped()
        // drop items whose business profile is hidden
        val items = (state.items as MutableList<Item<BusinessData>>).filter { !it.item.businessProfile.isHidden }
        adapter.appendItems(items.toMutableList())
        // re-select the business and outlet passed in the arguments
        arguments?.let {
            val businessId = it.getString(ARG_SELECTED_BUSINESS_ID)
            val outletId = it.getString(ARG_SELECTED_OUTLET_ID)
            // Both IDs must be present. Every matching index gets selected, but selectPosition
            // clears the previous choice, so only the last match stays checked.
            if (businessId != null && outletId != null) {
                adapter.items.forEachIndexed { index, itemData ->
                    if (businessId == itemData.item.businessProfile.id && outletId == itemData.item.outlet.id) {
                        adapter.selectPosition(position = index)
                    }
                }
            }
        }
        // The sheet is revealed only here, after the list and the selection are in place.
        showDialog()
        listener?.onLoadCompleted()
    }

    override fun getDataSource(): LiveData<ListState> = viewModel2.readonlyEvents

    /**
     * Returns the adapter built in onCreate; any earlier call throws because the lateinit field is
     * still unset.
     */
    override fun createAdapter() = adapter

    override fun showLoading() {
        notifyAdapterStopped()
        closeSheet()
    }

    /**
     * The loading callbacks come from LoadStateListener.
     */
    interface OutletListener : LoadStateListener {
        fun onOutletSelected(adapter: BusinessOutletAdapter, data: BusinessData)
        fun onDismissed()
    }

}
