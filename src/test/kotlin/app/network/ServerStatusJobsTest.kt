/*
 * Drives the program's own ErrorInterceptor, taken from Koin, so a status it reads reaches the
 * program's bus and the screen that is open. A signed-in shop opens a web page screen, the call
 * answers status 60, and the test compares the visible texts before and after.
 */
package app.network

import app.preferences.ContentView
import com.daltabex.payway.ProgramTest
import com.daltabex.payway.feature.registration.merchant.WebViewActivity
import app.appwidget.netsales.WidgetAppIntent
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext

/** J106 beyond ErrorInterceptorTest: a server status reaches the open screen through the program's own interceptor and bus. */
class ServerStatusJobsTest : ProgramTest() {

    /** Stored preferences outlive a test here (Robolectric keeps the shared-preferences cache): start signed out, without a push token. */
    @Before
    fun signedOutDevice() = GlobalContext.get().get<ContentView>().run { pause(); setTitle("") }

    /** The server's answer: HTTP 400 with the given status code. */
    private fun answer(code: String) = Interceptor { chain ->
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(400).message("Bad Request")
            .body("""{"status":{"code":"$code","message":"server says $code"}}""".toResponseBody("application/json".toMediaType())).build()
    }

    private fun call(code: String) {
        // The shared ErrorInterceptor comes ahead of the answering interceptor, so it wraps the
        // HTTP 400 reply; the request path is an ordinary merchant path.
        val client = OkHttpClient.Builder().addInterceptor(GlobalContext.get().get<ErrorInterceptor>()).addInterceptor(answer(code)).build()
        // runCatching drops the failure the interceptor raises, since only its effect on the open
        // screen matters, and idle() lets that effect run before the caller's asserts.
        runCatching { client.newCall(Request.Builder().url("http://localhost/v1/merchant").build()).execute() }
        idle()
    }

    /** J106: status "60" from any request while signed in brings up the PIN lock screen over the open screen. */
    @Test
    fun status60ShowsTheLockScreen() {
        signInShop()
        start(WebViewActivity::class.java, WidgetAppIntent(app, "https://example.org/terms", "Terms"))
        // The lock text is checked absent first, so its later presence can only come from the
        // status call.
        assertFalse("Enter your PIN to unlock the screen" in visibleTexts())
        call("60")
        assertTrue("Enter your PIN to unlock the screen" in visibleTexts())
    }
}
