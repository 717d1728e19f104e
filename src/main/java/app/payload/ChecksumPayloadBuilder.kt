package app.payload

import app.format.twoDigitLength
import java.util.HashMap

/**
 * Joins the values in key order and puts the prefix and the formatted joined value in front.
 */
class ChecksumPayloadBuilder {

    val tags = HashMap<String, String>()
    val id: String = "62"

    override fun toString(): String {
        var value = ""
        // Keys sort as strings, e.g. {"01":"BC","00":"A"} joins to "ABC".
        tags.toSortedMap().forEach { (_, v) -> value += v }
        return "$id${value.twoDigitLength()}$value"
    }
}
