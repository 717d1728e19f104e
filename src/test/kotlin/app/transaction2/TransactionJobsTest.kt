package app.transaction2

import android.os.Bundle
import app.intent.ManagementIntent
import app.intent.SearchIntent
import app.management.ManagementSection
import app.messages.TransactionDetailFragment2
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.feature.management.outlet.activity.ManagementActivity
import com.daltabex.payway.feature.management.outlet.activity.SearchActivity
import org.junit.Assert.assertTrue
import org.junit.Test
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
        assertRequestStopsIn(TransactionsViewModel::class.java) { screen.onResult(false); idle() }
        return screen
    }

    @Test
    fun j32_historyShowsItsFiltersAndRequestsTheTransactions() {
        signInOwner()
        openHistory()
        assertTrue(visibleTexts().contains("Transaction history"))
    }

    @Test
    fun j34_searchRequestsMatchingTransactions() {
        signInOwner()
        val screen = start(SearchActivity::class.java, SearchIntent(app, SearchIntent.SearchScreen.TRANSACTION))
        assertRequestStopsIn(SearchTransactionViewModel::class.java) { screen.onResult(false); idle() }
        assertTrue(screen.supportFragmentManager.fragments.any { it is TransactionSearchFragment })
    }

    @Test
    fun j35_detailsSheetRequestsTheTransaction() {
        signInOwner()
        // The history rows never load here: the sheet opens over the history screen while its lock screen is up.
        val screen = start(ManagementActivity::class.java, ManagementIntent(app, ManagementSection.TRANSACTION_HISTORY))
        val sheet = TransactionDetailsBottomSheet().apply { arguments = Bundle().apply { putString("TRANSACTION_ID", "T-1") } }
        assertRequestStopsIn(TransactionDetailFragment2::class.java) {
            sheet.show(screen.supportFragmentManager, "TransactionDetailsBottomSheetDialog"); idle()
        }
    }
}
