package app.merchant.model

/**
 * Converts a string map to TransactionAdditionalParams. Callers must handle a null result.
 */
class ResponseConverter(private val gson: ji.j_2) : Converter<Map<String, String>, TransactionAdditionalParams?> {
    // Round-trips the map through JSON; yields null when it can't be read back
    override fun apply(dataMap: Map<String, String>): TransactionAdditionalParams? =
        runCatching { gson.b(TransactionAdditionalParams::class.java, gson.g(dataMap)) }.getOrNull()
}
