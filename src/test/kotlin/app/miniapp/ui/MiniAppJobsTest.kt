/*
 * Covers the mini-app services: the services list, the usage agreement, the mini app's web page
 * and its info sheet. One MiniApp value is shared by all tests. Its id, texts and URLs are checked
 * on screen, in the started intent, in the stored acceptance and in the web view. Bridge handlers
 * are called directly from the BridgeWebView's messageHandlers map with a callback that ignores
 * answers, so each call's effect is read from the screen.
 */
package app.miniapp.ui

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.appwidget.netsales.WidgetAppIntent
import app.callback2.ResponseCallback
import app.intent.MiniAppDetailIntent
import app.intent.UsageAgreementMiniAppIntent
import app.merchant.DatabaseHolder
import app.merchant.model.MiniApp
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.core.webview.BridgeWebView
import com.daltabex.payway.feature.miniapp.MiniAppDetailActivity
import com.daltabex.payway.feature.miniapp.MiniAppServicesActivity
import com.daltabex.payway.feature.miniapp.UsageAgreementMiniAppServiceActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.security.NoSuchAlgorithmException

class MiniAppJobsTest : ProgramTest() {

    /**
     * Id svc-7. Its texts reappear in J83's sheet, and its app URL is the page J82 loads.
     */
    private val miniApp = MiniApp("svc-7", "Parking", "Pay for parking", null, null, "help@parking.test",
        "012345678", "8:00-17:00", "St 1", "https://parking.test/app", "https://parking.test/terms", null)

    /** J80: the services list asks the server for its first page; the request's signature needs the hidden algorithm. */
    @Test
    fun browseServicesRequestsTheList() {
        // The activity loads its first page at once, so start itself throws.
        val error = runCatching { start(MiniAppServicesActivity::class.java, WidgetAppIntent(app, 5, 0)) }.exceptionOrNull()
        assertTrue(error is NoSuchAlgorithmException)
        assertTrue(error!!.stackTrace.any { it.className == MiniAppServicesFragment::class.java.name })
    }

    /** J81: accepting the agreement opens the mini app, closes the agreement and stores the acceptance. */
    @Test
    fun acceptUsageAgreementOpensTheMiniApp() {
        val screen = start(UsageAgreementMiniAppServiceActivity::class.java, UsageAgreementMiniAppIntent(app, miniApp))
        assertTrue(visibleTexts().containsAll(listOf("Parking", "Pay for parking")))
        screen.findViewById<View>(R.id.btnAccept).performClick()
        idle()
        val next = nextStartedActivity()!!
        assertEquals(MiniAppDetailActivity::class.java.name, next.component!!.className)
        // The extra under MINI_APP_DATA must equal the shared value.
        assertEquals(miniApp, next.getParcelableExtra<MiniApp>("MINI_APP_DATA"))
        assertTrue(screen.isFinishing)
        // Read back through the DAO on the io scheduler; blockingGet waits for the stored row.
        val dao = GlobalContext.get().get<DatabaseHolder>().database.valteLioRepository()
        assertTrue(dao.checkValteLioAppAccess("svc-7").subscribeOn(Schedulers.io()).blockingGet().isAcceptedUsageAgreement)
    }

    /** J82: the mini app's page loads; the page's bridge calls reach the program (setBarTitle titles the toolbar, closeApp closes the screen). */
    @Test
    fun miniAppLoadsItsPageAndClosesOnRequest() {
        val screen = start(MiniAppDetailActivity::class.java, MiniAppDetailIntent(app, miniApp))
        val web = screen.findViewById<BridgeWebView>(R.id.webView)
        // Robolectric's shadow records the last URL the web view was told to load, which must be
        // the app URL.
        assertEquals("https://parking.test/app", shadowOf(web as WebView).lastLoadedUrl)
        // Answers are ignored, and each handler's effect is checked on the screen instead.
        val answer = object : ResponseCallback { override fun onResult(data: String) = Unit }
        // getProfile asks the server; its signature needs the hidden algorithm.
        val error = runCatching { web.messageHandlers["getProfile"]!!.handle("{}", answer) }.exceptionOrNull()
        assertTrue(error is NoSuchAlgorithmException)
        assertTrue(error!!.stackTrace.any { it.className == ProfileRequestHandler::class.java.name })
        // The title field of the JSON becomes the toolbar title.
        web.messageHandlers["setBarTitle"]!!.handle("""{"title":"Today's bowls"}""", answer)
        assertEquals("Today's bowls", screen.findViewById<Toolbar>(R.id.toolbar).title)
        // closeApp must leave the activity finishing.
        web.messageHandlers["closeApp"]!!.handle("{}", answer)
        assertTrue(screen.isFinishing)
    }

    /** J83: the menu's info item shows the mini app's details. */
    @Test
    fun infoSheetShowsTheMiniAppDetails() {
        val screen = start(MiniAppDetailActivity::class.java, MiniAppDetailIntent(app, miniApp))
        // performIdentifierAction triggers the info item the way a menu tap would.
        screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_mini_app_info, 0)
        idle()
        // The contact email, hours and address are shown alongside the name.
        assertTrue(visibleTexts().containsAll(listOf("Parking", "help@parking.test", "8:00-17:00", "St 1")))
    }
}
