package app.merchant.model

import com.google.gson.Gson
import io.reactivex.functions.Function

/**
 * Converts a string map to TransactionAdditionalParams. Callers must handle a null result.
 */
class ResponseConverter(private val gson: Gson) : Function<Map<String, String>, TransactionAdditionalParams?> {
    // Round-trips the map through JSON; yields null when it can't be read back
    override fun apply(dataMap: Map<String, String>): TransactionAdditionalParams? =
        runCatching { gson.fromJson(gson.toJsonTree(dataMap), TransactionAdditionalParams::class.java) }.getOrNull()
}
