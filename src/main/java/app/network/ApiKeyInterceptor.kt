/*
 * Sets an api-key header, decrypted lazily once per instance, together with headers built from
 * preference, on each outgoing request.
 */
package app.network

import app.crypto2.LegacyCipher
import app.preferences.ContentView
import app.text.applyHeaders
import db.HeaderMap
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

class ApiKeyInterceptor(
    private val preference: ContentView
) : Interceptor {

    private val apiKey by lazy { LegacyCipher.decryptLegacy("SwHQmJYemPgLVNUZk2j0WJ==") }

    override fun intercept(chain: Chain): Response {
        val map = HeaderMap(preference)
        map.put("api-key", apiKey)
        val builder = chain.request().applyHeaders(map)
        return chain.proceed(builder.build())
    }
}
