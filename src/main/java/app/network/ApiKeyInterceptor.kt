package app.network

import app.crypto2.LegacyCipher
import app.preferences.ContentView
import app.text.HeaderUtils
import content.Interceptor
import content.Response
import db.HeaderMap
import http.Chain

class ApiKeyInterceptor(
    private val preference: ContentView
) : Interceptor {

    /**
     * Decrypted on first use and then reused for every request this interceptor handles.
     */
    private val apiKey by lazy { LegacyCipher.decryptLegacy("SwHSdRKnuLmPPQYLz7j8FL==") }

    override fun intercept(chain: Chain): Response {
        val map = HeaderMap(preference)
        map.put("api-key", apiKey)
        val builder = HeaderUtils.applyHeaders(chain.request, map)
        return chain.proceed(builder.build())
    }
}
