/*
 * Converts a string map into PaymentMethodAdditionalParams. Gson first builds a JSON tree from the
 * map and then binds that tree to the class, which also lets this work as an RxJava Function.
 */
package app.merchant.model

import com.google.gson.Gson
import io.reactivex.functions.Function

data class PaymentMethodAdditionalParamsMapper(val gson: Gson): Function<Map<String, String>, PaymentMethodAdditionalParams?> {
    fun map(dataMap: Map<String, String>): PaymentMethodAdditionalParams? {
        // Any exception during conversion is swallowed and returns null.
        return runCatching {
            gson.fromJson(gson.toJsonTree(dataMap), PaymentMethodAdditionalParams::class.java)
        }.getOrNull()
    }

    /**
     * Delegates to map, so direct calls and RxJava pipelines give the same result.
     */
    override fun apply(t: Map<String, String>): PaymentMethodAdditionalParams? {
        return map(t)
    }
}
