package app.merchant.model

import hk.d_2
import ji.Gson

/**
 * Turns a string map into CashbackAdditionalParams, giving null on any failure.
 */
data class CashbackAdditionalParamMapper(
    val gson: Gson
):d_2{

    /**
     * Both the JSON round-trip and the conversion run inside runCatching, so errors there give
     * null rather than throw.
     */
    fun parseAdditionalParams(dataMap: Map<String/*key*/,String/*value*/>):CashbackAdditionalParams? =  runCatching {
        gson.b(CashbackAdditionalParams::class.java,gson.toJson(dataMap))
    }.getOrNull()

    /**
     * t must be a Map, because the cast sits outside runCatching.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any?): Any? {
        return parseAdditionalParams(t as Map<String, String>)
    }

}
