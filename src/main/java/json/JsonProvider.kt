/*
 * A shared, mutable slot for one Gson instance; it is null until assigned.
 */
package json

import com.google.gson.Gson

/**
 * Holds the process-wide serializer; PayWayApp.getDataComponent creates it on first use.
 */
object JsonProvider {
    var serializer: Gson? = null
}
