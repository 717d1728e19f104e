package app.crypto2

import android.util.Base64
import app.codec.HexCodec
import app.crypto.HmacPasswordEncryptor
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

// Encrypts with AES using a key derived from the subclass's keys, and signs joined fields as hex.
abstract class KeyedStringCipher {
    fun encrypt(data: String): String {
        val self = this as HmacPasswordEncryptor
        val iv = self.hashKey.value
        val key = deriveKey(self.assertKey.value, iv)
        return AesCipher.aesTransform(data, key, iv)
    }

    /** Hex of computeHmac(hashKey + joined fields, assertKey); null fields count as empty. */
    fun sign(vararg fields: String?): String {
        val concatenated = fields.joinToString("") { it ?: "" }
        val self = this as HmacPasswordEncryptor
        val salted = self.hashKey.value + concatenated
        return String(HexCodec.encode(computeHmac(salted, self.assertKey.value)))
    }

    abstract fun computeHmac(data: String, key: String): ByteArray

    // Characters 10 until 42 of the hex HMAC of key and IV.
    fun deriveKey(key: String, iv: String): String =
        String(HexCodec.encode(computeHmac(key, iv))).substring(10, 42)

    companion object {
        fun encodeBase64(keyedCipher: HmacPasswordEncryptor, base64: String): String =
            base64.toByteArray(Charsets.UTF_8).let { Base64.encodeToString(it, Base64.NO_WRAP) }
    }

    // Hex HMAC of the joined data under appKey; the algorithm name is decoded at call time.
    object HmacSigner {
        fun hmacSign(
            appKey: String,
            vararg data: String?,
        ): String {
            val concatenatedData = data.joinToString("") { it ?: "" }
            val macAlgorithm by lazy { LegacyCipher.xorDecode("") }
            val mac = Mac.getInstance(macAlgorithm)
            mac.init(appKey.toByteArray(Charsets.UTF_8).let { SecretKeySpec(it, mac.algorithm) })
            return concatenatedData
                .toByteArray(Charsets.UTF_8)
                .let { mac.doFinal(it) }
                .let { String(HexCodec.encode(it)) }
        }
    }
}
