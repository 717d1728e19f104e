/*
 * Rx function that parses a JSON string into JsonPropertyPayload. Gson exceptions return null, but
 * a non-String input throws at the cast.
 */
package app.merchant.model

import com.google.gson.Gson
import io.reactivex.functions.Function

class JsonPropertyMapper(val gson: Gson) : Function<Any, Any?> {
    override fun apply(t: Any): Any? {
        val jsontProperty = t as String
        return runCatching {
            gson.fromJson(jsontProperty, JsonPropertyPayload::class.java)
        }.getOrNull()
    }
}
