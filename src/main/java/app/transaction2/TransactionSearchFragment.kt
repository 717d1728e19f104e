/*
 * Searches transactions through a SearchTransactionViewModel that Koin shares with the host
 * activity. Each search nulls the date range, sets the query and emits false on searchSubject. A
 * query change also clears the adapter first. Tapping a row opens a TransactionDetailsBottomSheet
 * with the row's position and the from-search flag. As that sheet attaches, this fragment gives it
 * a listener that dismisses it, expands it, or adds a refund transaction at the top of the list.
 */
package app.transaction2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cashback.ui3.SearchListFragment
import decoration.SpacingDecoration
import app.merchant.model.Transaction
import app.messages.TransactionDetailFragment2
import app.messages.TransactionDetailFragment2.TransactionDetailListener
import app.transaction.adapter.TransactionAdapter
import app.ui.listener.FooterListAdapter
import com.daltabex.payway.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import transactions.SearchTransactionViewModel

class TransactionSearchFragment : SearchListFragment<Transaction, SearchTransactionViewModel>(
    SearchTransactionViewModel::class
) {
    private val items = ArrayList<Transaction>()

    private val searchViewModel: SearchTransactionViewModel by sharedViewModel()

    override fun getViewModel2() = searchViewModel

    /**
     * The position becomes CURRENT_DISPLAY_PAGE with FROM_SEARCH set to true, so the sheet hosts
     * TransactionDetailFragment. The sheet is shown without a tag.
     */
    private val adapter = TransactionAdapter(items) { position: Int ->
        TransactionDetailsBottomSheet().apply {
            arguments = Bundle().also(DisplayPageArgs(position, true))
        }.show(childFragmentManager, null)
    }

    override fun createAdapter(): FooterListAdapter<Transaction, *> {
        return adapter
    }

    override fun createItemDecoration() = SpacingDecoration(requireContext())

    /**
     * Unlike onQueryChanged, this keeps the rows already in the adapter.
     */
    override fun onSearchRequested() {
        val text = binding.searchBox.text
        // Both date bounds are nulled before every emission, so no earlier start or end value
        // stays on the shared view model.
        searchViewModel.startDate = null
        searchViewModel.endDate = null
        searchViewModel.query = text
        searchViewModel.searchSubject.onNext(false)
    }

    override fun onQueryChanged(query: String) {
        adapter.clearItems()
        searchViewModel.startDate = null
        searchViewModel.endDate = null
        searchViewModel.query = query
        searchViewModel.searchSubject.onNext(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchBox.setHint(R.string.search_transaction)
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, childFragment: Fragment) {
        super.onAttachFragment(fragmentManager, childFragment)
        // The sheet attaches before bindContent adds its own child, so the listener set here is
        // already in place when the sheet forwards it on.
        if (childFragment is TransactionDetailsBottomSheet) {
            val transactionDetailsSheet: TransactionDetailsBottomSheet =
                childFragment as TransactionDetailsBottomSheet
            transactionDetailsSheet.listener = object : TransactionDetailListener {
                override fun onDismiss() {
                    transactionDetailsSheet.dismiss()
                }

                override fun onAction() {
                    transactionDetailsSheet.setStateExpand()
                }

                override fun onRefundRequest(
                    detailFragment: TransactionDetailFragment2,
                    refundTransaction: Transaction
                ) {
                    // Insert the refund at the top of the list, after any header rows
                    val position = adapter.headerCount
                    // Example: with one header row, item index 0 is adapter position 1, which is
                    // why the notification uses headerCount and not 0.
                    adapter.items.add(0, refundTransaction)
                    adapter.notifyItemInserted(position)
                    // Adapter position 0 is the top of the list, so the inserted refund comes into
                    // view below any header rows.
                    binding.recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
