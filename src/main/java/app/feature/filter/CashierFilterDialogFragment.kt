/*
 * Bottom-sheet dialog listing cashiers for a filter, paged from an injected view model. The dialog
 * is created hidden and revealed only when a page arrives in onSuccessState. The first page gets
 * an "All" row at position 0, selected, and the first loaded user's name is formatted through
 * suffix_me. Errors or lost connection with an empty list close the sheet and pass the failure to
 * the listener; with rows present a toast is shown instead.
 */
package app.feature.filter

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import app.cashback.ui2.BaseBottomSheetDialogFragment
import app.cashback.ui3.ItemCallback
import app.cashier.CashierPagingViewModel
import app.ui.adapter.UserSelectAdapter
import app.ui.listener.BaseListAdapter
import app.ui2.showFragmentToast
import app.ui3.ListState
import bottomsheet.ExpandableBottomSheetDialog
import com.daltabex.payway.R
import app.merchant.model.UserSummary as User
import com.daltabex.payway.core.util.exception.WrappedException
import listeners.EndlessScrollListener
import mapper.UserListMapper
import org.koin.android.ext.android.inject
import org.koin.android.ext.android.get
import app.preferences.ContentView

open class CashierFilterDialogFragment : BaseBottomSheetDialogFragment(), EndlessItemDataProvider {

    companion object {
        /**
         * Used both as the selected adapter position, the "All" row, and as the index of the first
         * mapped user.
         */
        private const val DEFAULT_TYPE = 0
    }

    private val viewModel9: CashierPagingViewModel by inject()

    lateinit var adapter: UserSelectAdapter

    private val userMapper = UserListMapper(2)

    var listener: CashierSelectionListener? = null

    override fun getHeaderResId() = R.dimen.space_16dp

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            (it as ExpandableBottomSheetDialog).apply {
                // Keeps the sheet invisible while the first page loads; showDialog in
                // onSuccessState reveals it.
                showable = false
                hide()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        dismissWithFlag(true)
        // The tag argument is ignored, so the dialog is always registered under this fixed tag.
        super.show(manager, "FilterByCashierDialogFragment")
    }

    override fun createAdapter(): BaseListAdapter<*, *> = adapter

    override fun createItemTouchCallback(): EndlessScrollListener {
        return object : EndlessScrollListener() {
            override fun isLoading(): Boolean {
                // Returns true once the pager has no more pages; while hasMore is true this
                // reports not loading.
                return !viewModel9.pager.hasMore
            }

            override fun loadMore() {
                viewModel9.pager.refreshIfIdle()
            }
        }
    }

    override fun getDataSource(): LiveData<ListState> = viewModel9.state

    override fun onRefresh() {
        // Clearing first makes the next success see an empty adapter, so the "All" row and name
        // suffix are applied again.
        adapter.clearItems()
        viewModel9.useRepository = true
        viewModel9.pager.load(false)
    }

    override fun showLoading() {
        notifyAdapterStopped()
        onBackPressed()
    }

    override fun onError(e: WrappedException) {
        notifyAdapterStopped()

        listener?.onHideLoading()

        // With nothing listed the sheet closes and the listener gets the error; otherwise rows
        // stay and only a toast appears.
        if (isAdapterEmpty()) {
            onBackPressed()
            listener?.onError(e)
        } else {
            showFragmentToast(message = getString(R.string.something_went_wrong))
        }
    }

    override fun onEmptyState() {
        notifyAdapterStopped()
        listener?.onEmpty()
    }

    override fun onStateUpdate(state: ListState.NoConnection) {
        notifyAdapterStopped()
        listener?.onHideLoading()

        if (isAdapterEmpty()) {
            onBackPressed()
            listener?.onError(state.exception)
        } else {
            showFragmentToast(message = getString(R.string.no_connection))
        }
    }

    override fun onSuccessState(state: ListState.Results) {
        notifyAdapterStopped()

        listener?.onHideLoading()

        val users = userMapper.map(state.values as MutableList<User>)

        if (adapter.isEmpty()) {
            val userSelect = User("", getString(R.string.tab_all), "", "", "")

            adapter.insertItem(null, userSelect)
            adapter.selectedPosition = DEFAULT_TYPE
            adapter.notifyDataSetChanged()

            // Guards an empty first page so indexing the first user cannot go out of range.
            if (!users.isEmpty()) {
                val user = users[DEFAULT_TYPE]
                user.name = getString(R.string.suffix_me, user.name)
            }
        }

        // New users go after the "All" row, or after earlier pages on later loads.
        adapter.appendItems(users)

        showDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty id when the session has no merchant profile; set here, before
        // onViewCreated starts the first load.
        viewModel9.businessProfileId = getSession().profile?.merchant?.businessProfileId.orEmpty()
    }

    /** The signed-in merchant's session. */
    fun getSession(): ContentView = get()

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be assigned before super.onViewCreated, since createAdapter returns this lateinit
        // field and reading it unassigned throws.
        adapter = UserSelectAdapter(ItemCallback(9, this))

        super.onViewCreated(view, savedInstanceState)

        binding.txtTitle.setText(R.string.title_cashier)

        viewModel9.useRepository = true
        viewModel9.pager.load(false)
    }
}
