/*
 * Makes the detail screen show transaction lists from the search view model shared with the
 * activity. It observes a clone of that view model, so updates come from the copy and not from the
 * shared instance. Both observers are tied to the view lifecycle.
 */
package app.messages

import app.emptystate.EmptyStateType
import app.merchant.model.Transaction
import app.ui2.showFragmentToast
import app.ui3.ListState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import transactions.SearchTransactionViewModel

class TransactionDetailFragment : TransactionDetailFragment2() {
    private val sharedViewModelLazy = sharedViewModel<SearchTransactionViewModel>()

    // Works on its own copy of the activity-scoped view model
    private val viewModelCopyLazy = lazy {
        // The clone is made on first access, which is the first observeViewModel call.
        sharedViewModelLazy.value.clone()
    }

    override fun observeViewModel() {
        with(viewModelCopyLazy.value) {
            // Plain results and a Results state both reach showTransactions; only the state's
            // items are wrapped first.
            results.observe(viewLifecycleOwner) { showTransactions(it) }
            // An empty list shows the no-transactions empty state, while a lost connection only
            // shows a toast.
            state.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is ListState.Results -> showTransactions(
                        wrapTransactions(state.items as MutableList<Transaction>)
                    )
                    is ListState.Empty -> errorViewController.showState(
                        EmptyStateType.NO_TRANSACTIONS,
                        null
                    )
                    is ListState.Error -> showError(state.e)
                    is ListState.NoConnection -> showFragmentToast(message = state.e.message)
                    else -> {}
                }
            }
        }
    }
}
