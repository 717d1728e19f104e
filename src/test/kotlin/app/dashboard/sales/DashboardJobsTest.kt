/*
 * Opens the sales dashboard and its top-ranking sheet for a signed-in owner. openDashboard answers
 * the lock screen through the activity's own onResult, so the period request starts and stops
 * inside DashboardFragment. j31 instead shows the ranking dialog over the dashboard while it is
 * still locked, with fixed year and month arguments.
 */
package app.dashboard.sales

import app.appwidget.netsales.WidgetAppIntent
import app.ranking.TopRankingOutletsDialog
import app.ranking.SetProfileYearMonthArgs
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.feature.dashboard.activity.DashboardActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** J30-J31: the sales dashboard the drawer's "Analytics" opens, and its top-ranking outlets. */
class DashboardJobsTest : ProgramTest() {

    /** The dashboard after the lock screen was passed; its period tabs request ends at the hidden digest name. */
    private fun openDashboard(): DashboardFragment {
        val screen = start(DashboardActivity::class.java, WidgetAppIntent(app, 3, 0))
        assertTrue(visibleTexts().contains("Enter your PIN to unlock the screen"))
        // onResult(false) on the activity releases the lock and starts the period load, and idle
        // runs that load until it fails.
        assertRequestStopsIn(DashboardFragment::class.java) { screen.onResult(false); idle() }
        // single fails if the dashboard fragment is missing or was added twice.
        return screen.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
    }

    @Test
    fun j30_dashboardRequestsItsPeriods() {
        signInOwner()
        openDashboard()
    }

    /**
     * The dashboard's date tap opens this sheet (DashboardActionListener.onDateSelected). The date
     * rows never load here, so the sheet opens, with the arguments that tap gives it, over the
     * dashboard screen while its lock screen is up.
     */
    @Test
    fun j31_topRankingOutletsRequestsTheMonthsRanking() {
        signInOwner()
        val screen = start(DashboardActivity::class.java, WidgetAppIntent(app, 3, 0))
        // Business b1, year "2026" and month "12", passed as strings. The arguments are set before
        // show so the dialog's load can read them.
        val dialog = TopRankingOutletsDialog().apply { updateArgs(SetProfileYearMonthArgs("b1", "2026", "12")) }
        // Shown with the tag the date tap uses; the ranking load inside the dialog is where the
        // request stops.
        assertRequestStopsIn(TopRankingOutletsDialog::class.java) {
            dialog.show(screen.supportFragmentManager, "LIST_SUMMARY_BOTTOM_SHEET_DIALOG"); idle()
        }
    }
}
