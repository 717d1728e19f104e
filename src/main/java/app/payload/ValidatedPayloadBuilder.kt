/*
 * Builds the "68" payload string from tags after checking that tag "06" is present.
 */
package app.payload

import app.format.twoDigitLength
import java.util.HashMap

class ValidatedPayloadBuilder {

    val tags = HashMap<String, String>()
    val id: String = "68"

    override fun toString(): String {
        val merchantNumber = tags["06"]
        // Both a missing key and an empty value stop the build.
        if (merchantNumber.isNullOrEmpty()) {
            throw IllegalArgumentException("ID '06', value is missing or empty")
        }

        var value = ""
        tags.toSortedMap().forEach { (_, v) -> value += v }

        return "$id${value.twoDigitLength()}$value"
    }
}
