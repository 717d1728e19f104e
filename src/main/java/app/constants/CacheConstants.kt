/*
 * Holds a zero default capacity constant and a private concurrent map from Int to String.
 */
package app.constants

import java.util.concurrent.ConcurrentHashMap

object CacheConstants {
    const val DEFAULT_CAPACITY = 0
    private val CACHE_MAP: ConcurrentHashMap<Int, String> = ConcurrentHashMap()
}
