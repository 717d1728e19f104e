/*
 * Turns a string map into CashbackAdditionalParams by round-tripping it through Gson JSON, and
 * offers that as an RxJava Function.
 */
package app.merchant.model

import com.google.gson.Gson
import io.reactivex.functions.Function

data class CashbackAdditionalParamMapper(
    val gson: Gson
):Function<Any, Any?>{

    /**
     * Any Gson failure is caught and turns into null.
     */
    fun parseAdditionalParams(dataMap: Map<String/*key*/,String/*value*/>):CashbackAdditionalParams? =  runCatching {
        gson.fromJson(gson.toJson(dataMap), CashbackAdditionalParams::class.java)
    }.getOrNull()

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any? {
        // The cast sits outside runCatching.
        return parseAdditionalParams(t as Map<String, String>)
    }

}
