package app.network

import app.preferences.ContentView
import app.text.HeaderUtils
import content.Interceptor
import content.Response
import db.HeaderMap
import http.Chain

/**
 * Interceptor that applies headers from preferences
 */
class PreferenceHeaderInterceptor(
    private val preference: ContentView
) : Interceptor {

    /**
     * Adds only the headers built from preferences, with no api-key of its own, unlike the other
     * two interceptors.
     */
    override fun intercept(chain: Chain): Response {
        val map = HeaderMap(preference)
        val builder = HeaderUtils.applyHeaders(chain.request, map)
        return chain.proceed(builder.build())
    }
}
