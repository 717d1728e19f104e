/*
 * Exercises the outlet management screens: the outlet list and search, adding an outlet, and
 * ordering QR stickers. Each test checks shown texts, button states and started intents. Flows
 * that reach a network call run inside hiddenValueFailure, whose returned stack text is searched
 * for the class and method that sent the request. signIn stores a merchant profile whose sticker
 * limit per request is 10. click finds a label across all open windows, so dialogs and keypads can
 * be tapped. The @After hook drops the static preferences so a signed-in state does not reach the
 * next test.
 */
package com.daltabex.payway.feature.management.outlet.activity

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import app.intent.AddOutletIntent
import app.intent.ManagementIntent
import app.intent.RequestAbaQrIntent
import app.intent.SearchIntent
import app.location.MapBranchesFragment
import app.management.ManagementSection
import app.merchant.model.Branch
import app.merchant.model.BusinessProfileResponse.BusinessProfileSummary
import app.merchant.model.OutletSummary
import app.merchant.model.ProfileResponse
import app.preferences.ContentView
import app.util.BundleUtils
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import app.preferences.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** Jobs J39-J49: the outlet (sales point) screens. No request passes the hidden HMAC/cipher names here. */
class OutletJobsTest : ProgramTest() {
    /**
     * Every outlet screen gets this business; its name is joined to the outlet name on
     * confirmation, so Riverside shows as Noodle House Riverside.
     */
    private val business = BusinessProfileSummary("bp1", businessName = "Noodle House", isDefault = true)

    /** A merchant signed in as the program's login stores it (BundleUtils.storeProfile). */
    private fun signIn() = BundleUtils.storeProfile(Gson().fromJson("""{"token":"t1","request_qr":
        {"number_each_qr_request":10},"account":{"user":{"role":"Merchant","total_business":1},"merchant":{}}}""",
        ProfileResponse::class.java), GlobalContext.get().get<ContentView>(), null)

    /** PayWayApp keeps its preferences in a static field; a signed-in user must not reach the next test. */
    @After
    fun forgetPreferences() {
        AppPreferences.instance = null
    }

    /** Clicks the visible view showing [text] (topmost window first), as a user's tap. */
    private fun click(text: String) {
        // WindowManagerGlobal lists every root view, including dialogs and sheets outside the
        // activity's own view tree.
        val windows = WindowManagerGlobal.getInstance()
        // Subtrees that are not shown are skipped, so labels in invisible or gone views are never
        // clicked.
        fun find(v: View): View? = if (!v.isShown) null else if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The roots are reversed so the newest window, the one on top, is searched first;
        // firstNotNullOf throws if no window shows the text.
        var view = windows.viewRootNames.mapNotNull { windows.getRootView(it) }.reversed().firstNotNullOf { find(it) }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        // idle after each tap lets the screen react before the next click looks for its label.
        idle()
    }

    @Test // J39
    fun outletListScreenShowsItsTabsThenStopsAtTheSignedBusinessRequest() {
        val screen = Robolectric.buildActivity(ManagementActivity::class.java, ManagementIntent(app, ManagementSection.MANAGE_OUTLET))
        // setup runs until the request throws; the tab layout was built before that, so it can
        // still be read.
        val stack = hiddenValueFailure { screen.setup() }
        assertTrue(stack.contains("MerchantManagementFragment.onViewCreated"))
        assertTrue(stack.contains("CashierDetailViewModel.fetchCashiers"))
        val tabs = screen.get().findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Outlets", "Cashiers", "Cashback"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test // J40
    fun outletSearchStopsAtTheSignedOutletRequest() {
        val stack = hiddenValueFailure { start(SearchActivity::class.java, SearchIntent(app, SearchIntent.SearchScreen.OUTLET, business)) }
        assertTrue(stack.contains("OutletSearchViewModel.fetchPage"))
        assertTrue(stack.contains("OutletDetailFragment2.onViewCreated"))
    }

    @Test // J41
    fun addOutletNeedsCityAndAddressThenAsksPinAndSendsTheRequest() {
        val screen = start(AddOutletActivity::class.java, AddOutletIntent(app, business))
        val save = screen.findViewById<View>(R.id.buttonSave)
        screen.findViewById<TextInputLayout>(R.id.textInputOutletName).editText!!.setText("Riverside")
        screen.findViewById<EditText>(R.id.editTextOutletAddress).setText("St 271")
        // Name and address alone leave save disabled while the city is still empty.
        assertFalse(save.isEnabled)
        screen.findViewById<EditText>(R.id.editTextOutletCity).setText("Phnom Penh") // the map picker's answer
        assertTrue(save.isEnabled)
        // Saving opens a confirmation that shows the business and outlet names together, followed
        // by the PIN pad.
        save.performClick(); idle()
        assertTrue(visibleTexts().contains("Noodle House Riverside"))
        // Each digit is tapped as a keypad label, and the create request is sent within these
        // taps.
        val stack = hiddenValueFailure { "1234".forEach { click(it.toString()) } }
        assertTrue(stack.contains("ProfileRepositoryImpl.createOutlet"))
    }

    @Test // J41 rule: leaving with unsaved input asks first
    fun addOutletBackWithUnsavedInputAsksToDiscard() {
        val screen = start(AddOutletActivity::class.java, AddOutletIntent(app, business))
        screen.findViewById<EditText>(R.id.editTextOutletAddress).setText("St 271")
        // Back goes through the dispatcher, so the screen's callback can stop it and show the
        // discard prompt.
        screen.onBackPressedDispatcher.onBackPressed(); idle()
        assertTrue(visibleTexts().contains("Discard your changes?"))
        assertFalse(screen.isFinishing)
    }

    @Test // J47
    fun requestQrStickersForPickUpAtABranchAsksPinAndSendsTheOrder() {
        signIn()
        val outlet = OutletSummary("o1", "Noodle House Riverside", "1", allowPickUpQr = true)
        val screen = start(RequestAbaQrActivity::class.java, RequestAbaQrIntent(app, business, outlet))
        val confirm = screen.findViewById<View>(R.id.btnRequestAbaQrConfirmOrder)
        assertTrue(visibleTexts().contains("Noodle House Riverside"))
        // One tap on the first plus raises a sticker quantity above zero.
        click("+")
        screen.findViewById<View>(R.id.edtRequestAbaQrReceivingOption).performClick(); idle()
        click("Branch pick-up")
        // Branch pick-up is chosen but no branch is picked yet, so confirm stays disabled.
        assertFalse(confirm.isEnabled)
        // The map fragment lives in a child fragment manager, so the children of every fragment
        // are searched.
        val map = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<MapBranchesFragment>().single()
        // The listener is called directly, as a marker tap would call it; the last argument is a
        // comma-separated coordinate pair.
        map.listener!!.onBranchSelected(map, Branch("Head office", "St 1", null, "11.5,104.9")) // the map's marker tap
        idle()
        assertTrue(confirm.isEnabled)
        confirm.performClick(); idle()
        assertTrue(visibleTexts().contains("Head office"))
        val stack = hiddenValueFailure { "1234".forEach { click(it.toString()) } }
        assertTrue(stack.contains("BranchCreateCallback"))
    }

    @Test // J47 rule: each sticker quantity is capped at the plan's number per request
    fun stickerQuantityStopsAtThePlansLimit() {
        signIn() // 10 per request
        start(RequestAbaQrActivity::class.java, RequestAbaQrIntent(app, business))
        // Eleven taps against a limit of 10, so the eleventh tap leaves the first quantity at 10.
        repeat(11) { click("+") }
        // Only all-digit texts are kept, one quantity per sticker type, and only the first was
        // raised.
        assertEquals(listOf("10", "0", "0", "0"), visibleTexts().filter { it.all(Char::isDigit) })
    }

    @Test // J48
    fun lastQrRequestOfAnOutletIsAskedWithASignedRequest() {
        signIn()
        val outlet = OutletSummary("o1", "Noodle House Riverside", "1", allowPickUpQr = false)
        val screen = start(RequestAbaQrActivity::class.java, RequestAbaQrIntent(app, business, outlet))
        screen.findViewById<View>(R.id.edtRequestAbaQrReceivingOption).performClick(); idle()
        // Choosing branch pick-up for this outlet loads the outlet, and its request throws inside
        // the click.
        val stack = hiddenValueFailure { click("Branch pick-up") }
        assertTrue(stack.contains("PaymentApiRepository.observeAttachments"))
        assertTrue(stack.contains("RequestAbaQrFragment.loadOutlet"))
    }

    @Test // J49
    fun tappingAStickerImagePreviewsItFullScreenAndCloseFinishes() {
        signIn()
        val qr = start(RequestAbaQrActivity::class.java, RequestAbaQrIntent(app, business))
        // The image click only records the preview intent; the test then starts the preview itself
        // from that intent.
        qr.findViewById<View>(R.id.imgItemOrderPrintedQr).performClick() // the table standee
        val intent = nextStartedActivity()!!
        assertEquals(PreviewImageActivity::class.java.name, intent.component!!.className)
        // KEY_IMAGE carries a drawable id, read as 0 when absent, so the assert proves the standee
        // image was passed.
        assertEquals(R.drawable.img_table_standee, intent.getIntExtra("KEY_IMAGE", 0))
        val preview = start(PreviewImageActivity::class.java, intent)
        preview.findViewById<View>(R.id.imgClose).performClick()
        assertTrue(preview.isFinishing)
    }
}
