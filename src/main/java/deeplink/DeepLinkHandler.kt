/*
 * Contract for a deep link route: its path, the query names it wants, and the action run with
 * their values.
 */
package deeplink

internal interface DeepLinkHandler {
    fun getPath(): String

    fun getQueryParamNames(): List<String>

    fun handle(params: LinkedHashMap<String, String?>, fromColdStart: Boolean)
}
