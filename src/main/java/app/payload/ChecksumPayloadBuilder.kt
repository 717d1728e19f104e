package app.payload

import ve.ViewFinder
import java.util.HashMap

/**
 * Joins the values in key order and puts the prefix and the formatted joined value in front.
 */
class ChecksumPayloadBuilder {

    val values = HashMap<String, String>()
    val prefix: String = "62"

    override fun toString(): String {
        var value = ""
        // Keys sort as strings, e.g. {"01":"BC","00":"A"} joins to "ABC".
        values.toSortedMap().forEach { (_, v) -> value += v }
        return "$prefix${ViewFinder.formatLength(value)}$value"
    }
}
