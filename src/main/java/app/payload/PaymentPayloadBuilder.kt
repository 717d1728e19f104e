/*
 * Callers set payloadFormat and put each tag's value string into tags. toString then joins them in
 * sorted key order and appends the checksum.
 */
package app.payload

import java.util.HashMap

/**
 * Builds an EMV merchant-presented QR payload: the payload format indicator, the tags in key
 * order, then tag 63 carrying the CRC of everything before its value.
 */
class PaymentPayloadBuilder {

    var payloadFormat: String = ""
    val tags = HashMap<String, String>()

    override fun toString(): String {
        var value = payloadFormat
        // Keys are compared as strings, for example "26" before "52". Only the values are
        // appended.
        tags.toSortedMap().forEach { (_, v) -> value += v }
        // The tag 63 and length 04 header is part of the checksummed text.
        value += "6304"
        return value + Checksum.compute(value.toByteArray())
    }

    object Checksum {
        /**
         * CRC-16/CCITT-FALSE (polynomial 0x1021, initial value 0xFFFF) as four upper-case hex
         * digits.
         */
        fun compute(bytes: ByteArray): String {
            var crc = 0xFFFF
            for (b in bytes) {
                crc = crc xor ((b.toInt() and 0xFF) shl 8)
                repeat(8) {
                    crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
                }
            }
            // The mask drops bits that the left shifts pushed past 16. For example, "123456789"
            // gives the standard check value 29B1.
            return String.format("%04X", crc and 0xFFFF)
        }
    }
}
