/*
 * Encrypts a password with AES, using a key that changes with each request time. An HMAC of the
 * request time, keyed by a lazily decoded secret, is encoded to characters and cut to sixteen.
 * That text and the secret go to deriveKey, and the text is also passed with the derived key to
 * AesCipher.aesTransform.
 */
package app.crypto

import app.codec.encodeToCharArray
import app.crypto2.AesCipher
import app.crypto2.KeyedStringCipher
import app.crypto2.MacAlgorithmName
import security.Secrets
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class HmacPasswordEncryptor : KeyedStringCipher() {

    val assertKey: Lazy<String> = lazy { Secrets.decode("7ckWBtsMyfpl4ufHsl37n7Yy41zjBxSLDJ2S1z2sjs2=") }
    val hashKey: Lazy<String> = lazy { Secrets.decode("47WnuO+L4x2OkRD07K+ERjVLxkRH+6bb6FmG4ILT9Qc=") }

    fun encryptPassword(password: String, requestTime: String): String {
        // The same key signs the request time and derives the AES key
        val secureKey = assertKey.value

        // Characters 10 through 25 give sixteen; if the encoded HMAC is shorter than 26
        // characters, substring throws StringIndexOutOfBoundsException.
        val hashKey = computeHmac(requestTime, secureKey)
            .encodeToCharArray()
            .concatToString()
            .substring(startIndex = 10, endIndex = 26)
        val secretKey = deriveKey(secureKey, hashKey)
        return AesCipher.aesTransform(password, secretKey, hashKey)
    }

    override fun computeHmac(dataToBeEncrypted: String, aesKey: String): ByteArray {
        val hashAlgorithm: String by lazy(MacAlgorithmName)
        return Mac.getInstance(hashAlgorithm)
            .run {
                // Inside run, algorithm is the Mac's own name, so the key spec always matches the
                // chosen MAC; the key bytes are UTF-8.
                init(SecretKeySpec(aesKey.toByteArray(), algorithm))
                doFinal(dataToBeEncrypted.toByteArray())
            }
    }
}
