/*
 * Returns a builder for a copy of an OkHttp request, with a map of headers merged into the
 * request's existing headers.
 */
package app.text

import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

fun Request.applyHeaders(
    headerMap: Map<String, String>
): Request.Builder {
    // Fixed to ADD_IF_ABSENT, so only the empty-headers branch and the else branch can run.
    val mode = HeaderMergeMode.ADD_IF_ABSENT

    return newBuilder().apply {
        val oldHeaders = this@applyHeaders.headers
        when {
            oldHeaders.size == 0 || mode == HeaderMergeMode.CLEAR_OLD_HEADERS -> {
                headers(headerMap.toHeaders())
            }
            mode == HeaderMergeMode.OVERRIDE_OLD_HEADERS -> {
                val map = oldHeaders.toMap()
                val mutableMap = LinkedHashMap(map)
                mutableMap += headerMap
                headers(mutableMap.toHeaders())
            }
            else -> {
                // New headers go in first and old ones overwrite them, so old values win: old
                // {A:1} with new {A:2, B:3} gives {A:1, B:3}.
                val mutableMap = LinkedHashMap<String, String>()
                mutableMap += headerMap
                mutableMap += oldHeaders.toMap()
                headers(mutableMap.toHeaders())
            }
        }
    }
}
