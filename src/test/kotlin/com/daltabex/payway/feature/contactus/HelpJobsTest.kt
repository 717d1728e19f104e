package com.daltabex.payway.feature.contactus

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import app.appwidget.netsales.WidgetAppIntent
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.R
import com.daltabex.payway.feature.registration.merchant.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import app.preferences.ContentView
import org.robolectric.Shadows.shadowOf
import java.security.NoSuchAlgorithmException

class HelpJobsTest : ProgramTest() {

    /** Stored preferences outlive a test here (Robolectric keeps the shared-preferences cache): start signed out. */
    @Before
    fun signedOutDevice() = GlobalContext.get().get<ContentView>().pause()

    /** J91: the help screen lists the support channels; the contact data request fails here, so the hotline opens nothing. */
    @Test
    fun helpScreenShowsTheChannels() {
        val help = start(HelpFeedbackActivity::class.java)
        idle()
        val texts = visibleTexts()
        assertTrue(texts.containsAll(listOf("Chat with us on Messenger", "Call our hotline", "Send feedback", "Terms and conditions", "Privacy policy")))
        assertTrue("Something went wrong. Please try again." in texts)
        help.findViewById<View>(R.id.txtCallHotLine).performClick()
        assertNull(nextStartedActivity())
    }

    /** J92: submit stays disabled until feedback is typed; submitting signs the request with the hidden algorithm name. */
    @Test
    fun sendFeedbackNeedsTextAndSignsTheRequest() {
        val help = start(HelpFeedbackActivity::class.java)
        help.findViewById<View>(R.id.txtSendFeedback).performClick()
        idle()
        val submit = help.findViewById<View>(R.id.btnSaveFeedback)
        assertFalse(submit.isEnabled)
        help.findViewById<EditText>(R.id.edtFeedback).setText("Please add a dark mode")
        assertTrue(submit.isEnabled)
        val error = runCatching { submit.performClick() }.exceptionOrNull()
        assertTrue(error is NoSuchAlgorithmException)
        assertTrue(error!!.stackTrace.any { it.className == "app.feedback.ClickDispatcher" })
    }

    /** J93: an agreement link opens the in-app web page with its title. */
    @Test
    fun webPageShowsTitleAndLoadsTheUrl() {
        val page = start(WebViewActivity::class.java, WidgetAppIntent(app, "https://example.org/terms", "Terms and conditions"))
        assertTrue("Terms and conditions" in visibleTexts())
        assertEquals("https://example.org/terms", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /** J93: a web page that tracks the user's session asks a signed-in user for the PIN first. */
    @Test
    fun sessionTrackingWebPageOpensBehindTheLockScreen() {
        signInShop()
        start(WebViewActivity::class.java, WidgetAppIntent(app, "https://example.org/terms", "Terms").putExtra("TRACK_USER_SESSION", true))
        assertTrue("Enter your PIN to unlock the screen" in visibleTexts())
    }

    /** J93: a page that cannot load shows no connection and loads again only when Retry is tapped. */
    @Test
    fun failedWebPageWaitsForRetry() {
        val page = start(WebViewActivity::class.java, WidgetAppIntent(app, "https://example.org/terms", "Terms and conditions"))
        val web = page.findViewById<WebView>(R.id.webView)
        web.loadUrl("about:blank")
        shadowOf(web).webViewClient.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://example.org/terms")
        idle()
        assertTrue("No internet connection" in visibleTexts())
        assertEquals("about:blank", shadowOf(web).lastLoadedUrl)
        page.findViewById<View>(R.id.btnRetry).performClick()
        assertEquals("https://example.org/terms", shadowOf(web).lastLoadedUrl)
    }
}
