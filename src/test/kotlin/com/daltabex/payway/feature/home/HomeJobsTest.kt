/*
 * Drives the home screen of a signed-in merchant and the sheets and dialogs reached from it,
 * asserting on views and started intents. signIn stores a profile built from JSON. openHome builds
 * HomeActivity, expects setup to throw from the account request, and returns the HomeFragment
 * already built. clickIn lays that view out by hand so rows can be found and clicked. Screens that
 * Home cannot reach here are hosted on DashboardActivity instead. Most tests end by expecting
 * NoSuchAlgorithmException and checking one stack frame, which names the request the tap sent.
 */
package com.daltabex.payway.feature.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.appwidget.netsales.WidgetAppIntent
import app.home.actions.EnableSetDefaultArgsSetter
import app.home.actions.HideClosedSettlementArgsSetter
import app.intent.HomeIntent
import app.onboarding.SignInViewModel
import app.ui.signout.SignOutDialogFragment
import app.ui.signout.SignOutHostFragment
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.commit
import com.daltabex.payway.R
import app.management.ManagementSection
import app.payway.ui.BusinessViewModel
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.feature.dashboard.activity.DashboardActivity
import com.daltabex.payway.feature.management.outlet.activity.ManagementActivity
import com.daltabex.payway.feature.management.transaction.report.activity.GenerateReportActivity
import feature.home.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.security.NoSuchAlgorithmException

/**
 * J24-J29: the home screen of a signed-in merchant. Home builds its view (account, keypad,
 * drawer, click listeners), then its first request (account info) is signed with the hidden digest
 * name and the exception escapes onViewCreated, so the screen never resumes; the tests use the
 * views it built before that.
 */
class HomeJobsTest : ProgramTest() {

    /**
     * khqr fills force_enable_khqr in the profile; it defaults to "0", and j28 passes "1" and then
     * expects Home to hold its terms sheet.
     */
    private fun signIn(khqr: String = "0") {
        // The settlement_period text is what j28 expects in the terms sheet; company_name and
        // currency are what j24 reads back from the screen.
        val json = """{"token":"t1","token_expired_in":"3600","required_setup_biz_profile":false,"account_type":"INDIVIDUAL",
            "status":{"code":"00","message":"ok"},
            "account":{"force_enable_khqr":"$khqr","available_payment_methods":[{"method_id":"7","method_name":"KHQR",
            "term_condition":{"update_date":"Updated 1 Dec 2026","settlement_period":"Settled the next working day"}}],"user":{"user_id":"1","username":"owner","first_name":"Sok","last_name":"Dara","active":1,"role":"Merchant","allow_refund":"1"},
            "merchant":{"uid":"m1","business_profile_id":"b1","company_name":"Dara Shop","currency":"USD","default":1}}}"""
        // Delegates to the shared signIn, passing the same token the JSON carries.
        signIn(json, "t1")
    }

    private fun openHome(): HomeFragment {
        val controller = Robolectric.buildActivity(HomeActivity::class.java, HomeIntent(app))
        // setup drives create, start and resume; the exception thrown partway is captured, so the
        // activity and its fragment still exist for the test.
        val error = assertThrows(NoSuchAlgorithmException::class.java) { controller.setup() }
        // The frame check confirms that the exception came from the account request and not from
        // building the view.
        assertTrue(error.stackTrace.any { it.className == HomeViewModel::class.java.name && it.methodName == "subscribeUserInfo" })
        // The fragment is looked up after the throw; the !! fails the test if the view was never
        // built.
        return HomeFragment.find(controller.get().supportFragmentManager)!!
    }

    /** Lays the home view out (the window never shows here) and clicks the row holding [text]. */
    private fun clickIn(root: View, text: String) {
        // With no shown window nothing is measured, so the root gets a fixed 1080 by 4000 pixel
        // frame before the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        // Depth-first search that returns the first TextView whose text matches exactly.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var view = find(root)!!
        // Climbs to the nearest clickable ancestor, the row that owns the label, so the click
        // reaches its listener.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    @Test
    fun j24_homeShowsTheSignedInBusinessThenRequestsTheAccount() {
        signIn()
        val home = openHome()
        // The toolbar shows the profile's company_name, and the menu section shows its currency.
        assertEquals("Dara Shop", home.binding.contentInclude.appBarSection.toolbarInclude.textRight.text.toString())
        assertEquals("USD", home.binding.contentInclude.menuSection.description.text.toString())
    }

    @Test
    fun j24_homeBacksOutWithoutUser() {
        // Only create runs, without signing in: with no stored user Home finishes itself.
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeIntent(app)).create().get()
        assertTrue(home.isFinishing)
    }

    /**
     * Home's avatar (and the dashboard, history and report menus) open this sheet through
     * SwitchBusinessProfileDelegate; none of those screens gets that far here, so the sheet opens the
     * way the delegate opens it, over the dashboard screen while its lock screen is up.
     */
    @Test
    fun j25_switchSheetAsksForTheBusinessList() {
        signIn()
        // The dashboard screen, taken to resumed by setup, hosts the sheet.
        val screen = Robolectric.buildActivity(DashboardActivity::class.java, WidgetAppIntent(app, 3, 0)).setup().get()
        // Both argument setters are applied before showing, each with false.
        val sheet = SwitchBusinessFragment().apply {
            setArgs(EnableSetDefaultArgsSetter(false))
            setArgs(HideClosedSettlementArgsSetter(false))
        }
        val error = assertThrows(NoSuchAlgorithmException::class.java) {
            // show commits the fragment and idle runs the commit; the sheet's list request throws
            // inside it.
            sheet.show(screen.supportFragmentManager, "SwitchBusinessProfileBottomSheetDialog"); idle()
        }
        assertTrue(error.stackTrace.any { it.className == BusinessViewModel::class.java.name && it.methodName == "loadBusinessList" })
    }

    @Test
    fun j26_drawerItemsOpenTheirScreens() {
        signIn()
        val root = openHome().requireView()
        // The same root is reused, because each click only starts an activity, and
        // nextStartedActivity takes it off the queue before the next click.
        clickIn(root, "Analytics")
        assertEquals(DashboardActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        clickIn(root, "Transaction history")
        val history = nextStartedActivity()!!
        assertEquals(ManagementActivity::class.java.name, history.component!!.className)
        // The SCREEN extra selects which section ManagementActivity opens.
        assertEquals(ManagementSection.TRANSACTION_HISTORY, history.getSerializableExtra("SCREEN"))
        clickIn(root, "Download report")
        assertEquals(GenerateReportActivity::class.java.name, nextStartedActivity()!!.component!!.className)
    }

    /**
     * The drawer's "Sign out" adds this host to Home (NavDrawerController.replaceDrawerContent); Home
     * never resumes here, so the host is added the same way over the dashboard screen (lock screen up).
     */
    @Test
    fun j27_signOutAsksThenSendsTheLogout() {
        signIn()
        val screen = Robolectric.buildActivity(DashboardActivity::class.java, WidgetAppIntent(app, 3, 0)).setup().get()
        // The host is added to the dashboard's fragmentContainer and shows its confirmation dialog
        // as a child fragment.
        screen.supportFragmentManager.commit { add(R.id.fragmentContainer, SignOutHostFragment()) }
        idle()
        assertTrue(visibleTexts().contains("Are you sure you want to sign out?"))
        // The dialog is reached through the host's child fragment manager so its positive button
        // can be pressed.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<SignOutHostFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<SignOutDialogFragment>().single().dialog as AlertDialog
        // Confirming sends the sign-out request, which throws; idle runs any work the click
        // posted.
        val error = assertThrows(NoSuchAlgorithmException::class.java) { dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle() }
        assertTrue(error.stackTrace.any { it.className == SignInViewModel::class.java.name && it.methodName == "signOut" })
    }

    /** The announcement's action expands this terms sheet (AnnouncementResultListener); a tap ticks and unticks the box, agreeing asks to enable KHQR. */
    @Test
    fun j28_khqrTermsMustBeTickedThenAgreeingRequestsKhqr() {
        signIn(khqr = "1")
        val home = openHome()
        val terms = home.khQrUsageAgreementBottomSheet!!
        // The sheet is expanded before it is read, as the announcement's action does.
        terms.expandSheet()
        assertEquals("Settled the next working day", terms.viewBinding.descriptionText.text.toString())
        val agree = terms.viewBinding.button
        assertFalse(agree.isEnabled)
        val box = terms.viewBinding.checkBox
        // Three clicks: ticking enables agree, unticking disables it again, and ticking once more
        // leaves it enabled for the agree click.
        box.performClick()
        assertTrue(agree.isEnabled)
        box.performClick()
        assertFalse(agree.isEnabled)
        box.performClick()
        val error = assertThrows(NoSuchAlgorithmException::class.java) { agree.performClick() }
        assertTrue(error.stackTrace.any { it.className == HomeViewModel::class.java.name && it.methodName == "forceEnableKhqr" })
    }

    @Test
    fun j29_outletLineOpensTheOutletList() {
        signIn()
        // Clicking the root of the bottom section, the outlet line, opens management at
        // MANAGE_OUTLET.
        openHome().binding.contentInclude.bottomSection.root.performClick()
        val next = nextStartedActivity()!!
        assertEquals(ManagementActivity::class.java.name, next.component!!.className)
        assertEquals(ManagementSection.MANAGE_OUTLET, next.getSerializableExtra("SCREEN"))
    }
}
