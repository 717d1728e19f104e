/*
 * Applies the headers built from preference to each request before proceeding, without adding any
 * api-key header.
 */
package app.network

import app.preferences.ContentView
import app.text.applyHeaders
import db.HeaderMap
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

/**
 * Interceptor that applies headers from preferences
 */
class PreferenceHeaderInterceptor(
    private val preference: ContentView
) : Interceptor {

    override fun intercept(chain: Chain): Response {
        val map = HeaderMap(preference)
        val builder = chain.request().applyHeaders(map)
        return chain.proceed(builder.build())
    }
}
