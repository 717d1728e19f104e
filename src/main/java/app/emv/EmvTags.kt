/*
 * Checks a tag value for an exact length or for being non-empty, or cuts it to a maximum length.
 */
package app.emv

/**
 * Checks for the values of EMV merchant-presented QR tags; a failed check throws
 * IllegalArgumentException naming the tag, like the payload builders do.
 */
fun checkTagLength(length: Int, id: String, value: String) {
    // Counts characters, so for example "ABC" checked against length 2 throws.
    if (value.length != length) {
        throw IllegalArgumentException("ID '$id', length must be $length")
    }
}

fun checkTagNotEmpty(id: String, value: String) {
    // Only an empty string fails; a value made only of spaces passes.
    if (value.isEmpty()) {
        throw IllegalArgumentException("ID '$id', value is missing or empty")
    }
}

/**
 * Cuts the value of tag [id] to at most [maxLength] characters.
 */
fun limitTagLength(maxLength: Int, id: String, value: String): String = value.take(maxLength)
