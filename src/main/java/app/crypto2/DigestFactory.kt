/*
 * Returns a new MessageDigest per call, using an algorithm named by LegacyCipher.xorDecode.
 */
package app.crypto2

import java.security.MessageDigest

object DigestFactory : () -> MessageDigest {
    override operator fun invoke(): MessageDigest = MessageDigest.getInstance(LegacyCipher.xorDecode(""))
}
