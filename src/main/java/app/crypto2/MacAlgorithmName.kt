/*
 * A function object whose every call returns the result of LegacyCipher.xorDecode; nothing is
 * cached between calls.
 */
package app.crypto2

// The HMAC algorithm name, decoded at call time like the digest name in DigestFactory.
object MacAlgorithmName : () -> String {
    override operator fun invoke(): String = LegacyCipher.xorDecode("")
}
