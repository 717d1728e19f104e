package app.merchant

import app.crypto2.LegacyCipher

/**
 * Provides a value decrypted at runtime.
 */
object DecryptedValueProvider : () -> String {
    /**
     * Decrypts on every call; nothing here caches the result.
     */
    override fun invoke(): String =
        LegacyCipher.decryptLegacy("WKvMYx2H+nkFD5MDNSbf+qSFdoYE+8ih6JgN5NIA2Xo=")
}
