/*
 * Turns a byte array into hex characters and returns a CharArray twice the input's length; an
 * empty array gives an empty result.
 */
package app.codec

/**
 * Lower-case hex digits of bytes, two per byte; for example, 0x0f 0xa0 gives "0fa0".
 */
object HexCodec {
    private val DIGITS = "0123456789abcdef".toCharArray()

    fun encode(bytes: ByteArray): CharArray {
        val out = CharArray(bytes.size * 2)
        bytes.forEachIndexed { i, b ->
            out[i * 2] = DIGITS[(b.toInt() shr 4) and 0x0f]
            out[i * 2 + 1] = DIGITS[b.toInt() and 0x0f]
        }
        return out
    }
}

fun ByteArray.encodeToCharArray(): CharArray = HexCodec.encode(this)
