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

    private fun signIn() = signIn(
        """{"token":"t1","token_expired_in":"3600","required_setup_biz_profile":false,"account_type":"INDIVIDUAL",
            "status":{"code":"00","message":"ok"},
            "account":{"user":{"user_id":"1","username":"owner","first_name":"Sok","last_name":"Dara","active":1,"role":"Merchant","allow_refund":"1"},
            "merchant":{"uid":"m1","business_profile_id":"b1","company_name":"Dara Shop","default":1}}}""", "t1")

    @Test
    fun j38_reportScreenLoadsItsFiltersAfterTheLock() {
        signIn()
        val screen = start(GenerateReportActivity::class.java, AppNavigationIntent(app, AppNavigationIntent.NAVIGATE_TO_GENERATE_REPORT, 0))
        assertTrue(visibleTexts().contains("Enter your PIN to unlock the screen"))
        // The filter data request (users count) is signed with the hidden digest name: the job ends there.
        val error = assertThrows(NoSuchAlgorithmException::class.java) { screen.onResult(false); idle() }
        assertTrue(error.stackTrace.any { it.className == DownloadReportFragment::class.java.name })
        assertTrue(error.stackTrace.any { it.className == TransactionDetailViewModel::class.java.name && it.methodName == "load" })
    }
}
