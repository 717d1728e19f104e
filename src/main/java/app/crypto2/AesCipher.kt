/*
 * Encrypts UTF-8 text with AES in CBC mode with PKCS5 padding and returns unwrapped Base64, taking
 * the key and IV as strings. Every call shares one Cipher and the same key and IV buffers. Each
 * call writes its bytes over whatever the previous call left there.
 */
package app.crypto2

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {
    // Direction of aesTransform.
    enum class CipherMode { ENCRYPT, DECRYPT }
    val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    // Shared 256-bit key and 128-bit IV buffers. Longer key or IV bytes are cut to fit;
    // bytes past a shorter key or IV keep what was there before.
    val keyBuffer = ByteArray(32)
    val ivBuffer = ByteArray(16)

    fun aesTransform(data: String, key: String, iv: String): String {
        val mode = CipherMode.ENCRYPT
        val charset = Charsets.UTF_8
        val keyBytes = key.toByteArray(charset)
        // Copy lengths are capped at the buffer sizes so arraycopy cannot throw. For example, a
        // 40-byte key copies only 32 bytes.
        val keyLength = if (keyBytes.size > keyBuffer.size) keyBuffer.size else keyBytes.size
        val ivBytes = iv.toByteArray(charset)
        val ivLength = if (ivBytes.size > ivBuffer.size) ivBuffer.size else ivBytes.size

        System.arraycopy(keyBytes, 0, keyBuffer, 0, keyLength)
        System.arraycopy(ivBytes, 0, ivBuffer, 0, ivLength)

        val secretKey = SecretKeySpec(keyBuffer, "AES")
        val ivSpec = IvParameterSpec(ivBuffer)
        return when (mode) {
            CipherMode.ENCRYPT -> {
                // The shared cipher is initialised again before each doFinal, so it always uses
                // this call's key and IV.
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
                Base64.encodeToString(
                    cipher.doFinal(data.toByteArray(charset)),
                    Base64.NO_WRAP,
                )
            }
            CipherMode.DECRYPT -> {
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
                String(
                    cipher.doFinal(
                        Base64.decode(data.toByteArray(charset), Base64.NO_WRAP),
                    ),
                    charset,
                )
            }
        }
    }
}
