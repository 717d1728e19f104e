package app.merchant.model

import hk.d_2
import ji.j_2

class DataMapConverter(private val gson: j_2) :
  d_2<Map<String, String>, RequestAbaQrAdditionalParams?> {

  override fun apply(dataMap: Map<String, String>): RequestAbaQrAdditionalParams? {
    // Any exception from either call is swallowed and yields null.
    return runCatching {
      val jsonElement = gson.g(dataMap)
      gson.b(RequestAbaQrAdditionalParams::class.java, jsonElement)
    }.getOrNull()
  }
}
