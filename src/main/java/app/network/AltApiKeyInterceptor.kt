/*
 * Adds an api-key header to every request, together with headers built from preference, before
 * passing the request down the chain.
 */
package app.network

import app.crypto2.LegacyCipher
import app.preferences.ContentView
import app.text.applyHeaders
import db.HeaderMap
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

class AltApiKeyInterceptor(
    private val preference: ContentView
) : Interceptor {

    /**
     * Decrypted on the first intercept call, then reused for every later request through this
     * instance.
     */
    private val apiKey by lazy { LegacyCipher.decryptLegacy("aZzUJFtYCjDoq5C2PhAHyjqLf6P1QhbXH2kzjAaqXPPStWrO0R8vBrwz77RSOb7r") }

    override fun intercept(chain: Chain): Response {
        val map = HeaderMap(preference)
        map.put("api-key", apiKey)

        val builder = chain.request().applyHeaders(map)
        return chain.proceed(builder.build())
    }
}
