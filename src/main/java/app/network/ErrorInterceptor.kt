/*
 * Passes successful responses through unchanged. For a failed response it parses the body as a
 * StatusResponse, posts an app event for certain status codes, and throws an IgnoredException
 * around a NetworkException for those codes. For any other code it throws a plain
 * NetworkException. Any Exception thrown while proceeding is passed through
 * errorHandler.wrapError. That includes exceptions thrown by handleError itself.
 */
package app.network

import app.dispatch.WeekDayFormatter
import app.event.AppEvent
import app.events2.EventHub
import app.merchant.model.StatusResponse
import app.preferences.ContentView
import com.daltabex.payway.core.network.util.NetworkException
import com.daltabex.payway.core.util.exception.IgnoredException
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response
import java.net.URL
import java.nio.charset.Charset

class ErrorInterceptor(
    private val bus: EventHub,
    private val gSon: Gson,
    private val preference: ContentView,
    private val errorHandler: WeekDayFormatter
) : Interceptor {

    override fun intercept(chain: Chain) = try {
        val response = chain.proceed(chain.request())

        if (!response.isSuccessful) {
            handleError(chain, response)
        } else {
            response
        }
    } catch (e: Exception) {
        throw errorHandler.wrapError(e)
    }

    private fun handleError(chain: Chain, response: Response): Nothing {
        // The whole body is pulled into the source buffer and read from a clone, so the buffer
        // itself is not consumed. A null body or a read failure gives null.
        val raw = response.body?.let { body ->
            kotlin.runCatching {
                val bufferedSource = body.source()
                bufferedSource.request(Long.MAX_VALUE)
                val buffer = bufferedSource.buffer
                val bufferClone = buffer.clone()
                bufferClone.readString(bufferClone.size, Charset.forName("UTF-8"))
            }.getOrNull()
        }

        val exception = runCatching {
            // An unparsable body gives a null status, which reaches the else branch as
            // NetworkException(code, null).
            gSon.fromJson(raw, StatusResponse::class.java)
        }.getOrNull().let { status ->
            val req = chain.request()
            val url = req.url
            // The first matching branch wins, and codes are compared as exact strings.
            when {
                // On a path containing v1/user/logout, code 03 posts no TokenExpired event. It
                // matches no later branch, so it ends as a plain NetworkException.
                status?.status?.code == "03" && !URL(url.toString()).path.contains("v1/user/logout") -> {
                    status?.status?.let { bus.post(AppEvent.TokenExpired(it)) }
                    IgnoredException(NetworkException(response.code, status))
                }

                status?.status?.code == "60" && !URL(url.toString()).path.contains("v1/user/logout") -> {
                    bus.post(AppEvent.ShowLockScreen(true))
                    IgnoredException(NetworkException(response.code, status))
                }

                status?.status?.code == "40" || status?.status?.code == "47" || status?.status?.code == "116" -> {
                    status?.status?.let {
                        bus.post(AppEvent.ExceededMaxAuthentication(it.message, it.code))
                    }
                    IgnoredException(NetworkException(response.code, status))
                }

                status?.status?.code == "117" -> {
                    bus.post(AppEvent.AppWidgetDismissed)
                    IgnoredException(NetworkException(response.code, status))
                }

                status?.status?.code == "12" || status?.status?.code == "43" || status?.status?.code == "96" -> {
                    // With no stored state, codes 12, 43 and 96 post no event and throw a
                    // NetworkException without the IgnoredException wrapper.
                    if (preference.state != null) {
                        status?.status?.let {
                            bus.post(AppEvent.UserDeletedOrDeactivated(it.message, it.code))
                        }
                        IgnoredException(NetworkException(response.code, status))
                    } else {
                        NetworkException(response.code, status)
                    }
                }

                status?.status?.code == "68" -> {
                    status?.status?.let { bus.post(AppEvent.ForceUpdateApp(it.message, it.code)) }
                    IgnoredException(NetworkException(response.code, status))
                }

                else -> NetworkException(response.code, status)
            }
        }

        throw exception
    }
}
