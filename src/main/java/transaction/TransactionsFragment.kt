/*
 * Fragment that owns the list's view model, scoped to itself through viewModels(), and the mutable
 * list of loaded transactions.
 */
package transaction

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.merchant.model.Transaction

/**
 * Transactions list. A tapped row publishes the list to the view model and opens the details
 * sheet at that position (ActionDispatcher.onItemClick).
 */
class TransactionsFragment : Fragment() {

    val viewModel: TransactionListViewModel by viewModels()

    val transactions = ArrayList<Transaction>()

    /**
     * Runs pending fragment transactions, so a details sheet that is still being added is found by
     * its tag and not shown a second time.
     */
    fun prepareDetails() {
        // Must run on the main thread, and not from inside another transaction's execution, where
        // FragmentManager throws.
        childFragmentManager.executePendingTransactions()
    }
}
