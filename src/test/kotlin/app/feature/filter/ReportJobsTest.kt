/*
 * Checks the report screen. After sign-in and the lock prompt, answering the lock starts the
 * filter load. That load must fail with NoSuchAlgorithmException, and the failure must pass
 * through both DownloadReportFragment and TransactionDetailViewModel.load.
 */
package app.feature.filter

import app.intent.AppNavigationIntent
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.feature.management.transaction.report.activity.GenerateReportActivity
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import transactions.TransactionDetailViewModel
import java.security.NoSuchAlgorithmException

/** J38: the report screen the drawer's "Download report" opens. */
class ReportJobsTest : ProgramTest() {

    @Test
    fun j38_reportScreenLoadsItsFiltersAfterTheLock() {
        signInOwner()
        // NAVIGATE_TO_GENERATE_REPORT routes the navigation intent to the report screen.
        val screen = start(GenerateReportActivity::class.java, AppNavigationIntent(app, AppNavigationIntent.NAVIGATE_TO_GENERATE_REPORT, 0))
        assertTrue(visibleTexts().contains("Enter your PIN to unlock the screen"))
        // The filter data request (users count) is signed with the hidden digest name: the job ends there.
        val error = assertThrows(NoSuchAlgorithmException::class.java) { screen.onResult(false); idle() }
        assertTrue(error.stackTrace.any { it.className == DownloadReportFragment::class.java.name })
        // The class and the method name are both matched, which ties the failure to load and not
        // to another method of that view model.
        assertTrue(error.stackTrace.any { it.className == TransactionDetailViewModel::class.java.name && it.methodName == "load" })
    }
}
