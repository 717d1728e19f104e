/*
 * Converts a string map into RequestAbaQrAdditionalParams by turning it into a Gson JSON tree and
 * then reading that tree, and it can be used as an RxJava mapping function.
 */
package app.merchant.model

import com.google.gson.Gson
import io.reactivex.functions.Function

class DataMapConverter(private val gson: Gson) :
  Function<Map<String, String>, RequestAbaQrAdditionalParams?> {

  override fun apply(dataMap: Map<String, String>): RequestAbaQrAdditionalParams? {
    // Any failure during conversion is caught and turned into null instead of being thrown.
    return runCatching {
      val jsonElement = gson.toJsonTree(dataMap)
      gson.fromJson(jsonElement, RequestAbaQrAdditionalParams::class.java)
    }.getOrNull()
  }
}
