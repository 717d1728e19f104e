package app.payload

import ve.ViewFinder
import java.util.HashMap

class ValidatedPayloadBuilder {

    val values = HashMap<String, String>()
    val prefix: String = "68"

    override fun toString(): String {
        // Key "06" must be present and non-empty, or toString throws before building any output.
        val merchantNumber = values["06"]
        if (merchantNumber.isNullOrEmpty()) {
            throw IllegalArgumentException("ID '06', value is missing or empty")
        }

        var value = ""
        // Keys sort as strings, so keys need equal width to sort numerically.
        values.toSortedMap().forEach { (_, v) -> value += v }

        return "$prefix${ViewFinder.formatLength(value)}$value"
    }
}
