/*
 * Names are first Base64-decoded and then XORed with a repeating key. decryptLegacy reads its
 * cipher transformation from a property that xorDecode fills lazily, once.
 */
package app.crypto2

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

// Decodes Base64 and XOR-encoded names and decrypts Base64 AES data.
object LegacyCipher {
    fun xorDecode(encoded: String): String {
        val bytes = encoded.toByteArray(Charsets.UTF_8)
        val raw = String(android.util.Base64.decode(bytes, android.util.Base64.DEFAULT), Charsets.UTF_8)
        if (raw.isEmpty()) return raw
        // XOR each character with the repeating key.
        val key = "".toCharArray()
        val out = StringBuilder(raw.length)
        for (index in raw.indices) {
            // Character i is XORed with key character i modulo the key length. A three-character
            // key therefore cycles through positions 0, 1, 2, 0 and so on.
            out.append((raw[index].code xor key[index % key.size].code).toChar())
        }
        return out.toString()
    }

    // Cipher transformation, decoded on first use.
    val transformation by lazy { xorDecode("") }

    fun decryptLegacy(encoded: String): String {
        // Empty input comes back unchanged, and no cipher is created.
        if (encoded.isEmpty()) return encoded
        val key = SecretKeySpec("".toByteArray(Charsets.UTF_8), "AES")
        // Each call gets its own Cipher, so calls share no cipher state.
        val cipher = Cipher.getInstance(transformation)
        cipher.init(Cipher.DECRYPT_MODE, key)
        return String(
            cipher.doFinal(
                Base64.decode(encoded.toByteArray(Charsets.UTF_8), Base64.DEFAULT),
            ),
            Charsets.UTF_8,
        )
    }
}
