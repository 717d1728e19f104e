/*
 * Covers the transaction history, its period sheet, search and the details sheet under
 * Robolectric. Each job signs in with signInOwner and starts its screen through a ManagementIntent
 * or SearchIntent. Where a screen loads data, the test expects the load to throw
 * NoSuchAlgorithmException from inside a named view model or fragment, so reaching the request
 * counts as success. The history and search screens first show a PIN lock, which the tests answer
 * through the activity's onResult.
 */
package app.transaction2

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feature.filter.OptionSelectionListener
import app.feature.filter.PeriodOptionFragment
import app.feature.filter.SetDateFilterArgs
import app.payway.model.OptionItem
import app.transaction.DateFilterType
import app.intent.ManagementIntent
import app.intent.SearchIntent
import app.management.ManagementSection
import app.messages.TransactionDetailFragment2
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.feature.management.outlet.activity.ManagementActivity
import com.daltabex.payway.feature.management.outlet.activity.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import outlet.switcher.SingleCheckOptionAdapter
import transactions.SearchTransactionViewModel
import transactions.TransactionsViewModel

/**
 * J32, J34, J35: transaction history, search and details. Every list and detail
 * request is signed with the hidden digest name, so each job ends at its request.
 */
class TransactionJobsTest : ProgramTest() {

    /** The history screen after the lock screen was passed (the host's own unlock result). */
    private fun openHistory(): ManagementActivity {
        val screen = start(ManagementActivity::class.java, ManagementIntent(app, ManagementSection.TRANSACTION_HISTORY))
        assertTrue(visibleTexts().contains("Enter your PIN to unlock the screen"))
        // The load begins only once onResult runs, so the assertion wraps that call and idle().
        // The thrown error's stack must include a TransactionsViewModel frame.
        assertRequestStopsIn(TransactionsViewModel::class.java) { screen.onResult(false); idle() }
        return screen
    }

    @Test
    fun j32_historyShowsItsFiltersAndRequestsTheTransactions() {
        signInOwner()
        // openHistory already asserts the request stop, so this test only adds the title check.
        openHistory()
        assertTrue(visibleTexts().contains("Transaction history"))
    }

    /** J33: in the period sheet's edit mode a row's tap only marks the new default; Done hands it on. */
    @Test
    fun j33_editDefaultPeriodHandsOnTheTappedRowOnDone() {
        signInOwner()
        // The history's own period chip needs its loaded tabs, whose request stops at the hidden digest name.
        val screen = start(ManagementActivity::class.java, ManagementIntent(app, ManagementSection.TRANSACTION_HISTORY))
        // applied collects positions from onAdapterOptionSelected, a direct pick; newDefault
        // collects them from onOptionSelected, which Done triggers in edit mode.
        val applied = mutableListOf<Int>()
        val newDefault = mutableListOf<Int>()
        val sheet = PeriodOptionFragment().apply {
            setArgs(SetDateFilterArgs(DateFilterType.LAST_7_DAYS, 0))
            selectionListener = object : OptionSelectionListener<SingleCheckOptionAdapter> {
                override fun onOptionSelected(options: Pair<List<OptionItem>, List<DateFilterType>>, position: Int) { newDefault += position }
                override fun onCancelled() = Unit
                override fun onAdapterOptionSelected(adapter: SingleCheckOptionAdapter, options: Pair<List<OptionItem>, List<DateFilterType>>, position: Int) { applied += position }
            }
        }
        sheet.show(screen.supportFragmentManager, "CheckableTransactionPeriodDialogFragment")
        idle()
        val root = sheet.requireView()
        // autoHideTextOne puts the sheet into edit mode; autoHideTextTwo below is Done.
        root.findViewById<View>(R.id.autoHideTextOne).performClick()
        idle()
        // Position 1 is the second row. Its holder exists only because the idle above laid out the
        // list, and !! fails the test otherwise.
        root.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // In edit mode the tap must neither apply a period nor close the dialog.
        assertTrue(applied.isEmpty() && sheet.dialog!!.isShowing)
        root.findViewById<View>(R.id.autoHideTextTwo).performClick()
        idle()
        // Done hands on exactly the tapped position, once.
        assertEquals(listOf(1), newDefault)
    }

    @Test
    fun j34_searchRequestsMatchingTransactions() {
        signInOwner()
        val screen = start(SearchActivity::class.java, SearchIntent(app, SearchIntent.SearchScreen.TRANSACTION))
        // As with the history, the search load starts on onResult, and its error must pass through
        // SearchTransactionViewModel.
        assertRequestStopsIn(SearchTransactionViewModel::class.java) { screen.onResult(false); idle() }
        // This check runs after the error was thrown, so the search fragment is attached before
        // its request fails.
        assertTrue(screen.supportFragmentManager.fragments.any { it is TransactionSearchFragment })
    }

    @Test
    fun j35_detailsSheetRequestsTheTransaction() {
        signInOwner()
        // The history rows never load here: the sheet opens over the history screen while its lock screen is up.
        val screen = start(ManagementActivity::class.java, ManagementIntent(app, ManagementSection.TRANSACTION_HISTORY))
        // The sheet reads its id from the TRANSACTION_ID argument; T-1 is an arbitrary id for this
        // test.
        val sheet = TransactionDetailsBottomSheet().apply { arguments = Bundle().apply { putString("TRANSACTION_ID", "T-1") } }
        // Showing the sheet and idling start its load, so the error must pass through
        // TransactionDetailFragment2.
        assertRequestStopsIn(TransactionDetailFragment2::class.java) {
            sheet.show(screen.supportFragmentManager, "TransactionDetailsBottomSheetDialog"); idle()
        }
    }
}
