/*
 * Checks how ErrorInterceptor turns a failed OkHttp call into a WrappedException and which
 * AppEvents it posts on its EventHub. In each test a second interceptor answers in place of a
 * server, either with an HTTP 400 carrying a JSON status or by throwing. ErrorInterceptor
 * therefore sees that answer before the caller does. The TestObserver on the same hub records
 * every posted event, and JUnit makes a new instance per test, so each test starts with an empty
 * record.
 */
package app.network

import org.robolectric.RuntimeEnvironment
import android.app.Application
import app.dispatch.WeekDayFormatter
import app.event.AppEvent
import app.events2.EventHub
import app.preferences.AppPreferences
import com.daltabex.payway.core.util.exception.WrappedException
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorInterceptorTest {

    private val bus = EventHub()
    private val events = bus.observe().test()
    private val interceptor = ErrorInterceptor(
        bus, Gson(), AppPreferences(RuntimeEnvironment.getApplication(), Gson(), bus), WeekDayFormatter()
    )

    /**
     * ErrorInterceptor is added first, so OkHttp runs it around the answering interceptor, and the
     * answer never calls proceed, so nothing leaves the process. The call must fail with a
     * WrappedException: a normal return gives null and another exception gives the wrong type, and
     * either way the cast fails the test.
     */
    private fun call(path: String, answer: Interceptor): WrappedException {
        val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(answer).build()
        return runCatching { client.newCall(Request.Builder().url("http://localhost/$path").build()).execute() }
            .exceptionOrNull() as WrappedException
    }

    private fun status(code: String) = Interceptor { chain ->
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(400).message("Bad Request")
            .body("""{"status":{"code":"$code","message":"server says $code"}}""".toResponseBody("application/json".toMediaType()))
            .build()
    }

    @Test
    fun serverStatusCodesPostTheirAppEventsAndKeepTheStatus() {
        val forceUpdate = call("v1/login-v1", status("68"))
        assertEquals("68", forceUpdate.status.code)
        val expired = call("v1/merchant", status("03"))
        assertEquals("server says 03", expired.message)
        // The same status 03 on the logout path posts nothing, which is why the count stays at
        // two.
        call("v1/user/logout", status("03"))
        events.assertValueCount(2)
        assertEquals(AppEvent.ForceUpdateApp("server says 68", "68"), events.values()[0])
        assertTrue(events.values()[1] is AppEvent.TokenExpired)
    }

    @Test
    fun deactivatedUserPostsNothingWithoutAStoredProfile() {
        val error = call("v1/merchant", status("12"))
        assertEquals("12", error.status.code)
        events.assertNoValues()
    }

    @Test
    fun unreachableServerBecomesANoConnectionError() {
        val error = call("v1/merchant", Interceptor { throw UnknownHostException("localhost") })
        assertTrue(error.isNetworkError)
        assertEquals("##1", error.message)
    }
}
