package app.phone

/**
 * The national part of a Cambodian phone number: digits only, without the 855 country code or a
 * leading trunk 0 ("+855 12 345 678" and "012345678" both give "12345678").
 */
fun String.normalizePhone(): String = filter { it.isDigit() }.removePrefix("855").removePrefix("0")
