package app.network

import app.crypto2.LegacyCipher
import app.preferences.ContentView
import app.text.HeaderUtils
import content.Interceptor
import content.Response
import db.HeaderMap
import http.Chain

class AltApiKeyInterceptor(
    private val preference: ContentView
) : Interceptor {

    /**
     * Same header name as ApiKeyInterceptor but a different encrypted value, decrypted once on
     * first use and cached.
     */
    private val apiKey by lazy { LegacyCipher.decryptLegacy("aZzSTNfFJfNsb2L2ZfLDrjnKt1Z2TaoEK6nbcCdaWNUHpMfA5K6tSyte51UTJc4d") }

    override fun intercept(chain: Chain): Response {
        val map = HeaderMap(preference)
        map.put("api-key", apiKey)

        val builder = HeaderUtils.applyHeaders(chain.request, map)
        return chain.proceed(builder.build())
    }
}
