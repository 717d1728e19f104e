package app.format

/**
 * The length of this value as the two digits of an EMV QR tag, e.g. "ABC" gives "03".
 */
fun String.twoDigitLength(): String = length.toString().padStart(2, '0')
