/*
 * Returns LegacyCipher.decryptLegacy applied to a fixed encoded string, decoding it again on every
 * invoke.
 */
package app.merchant

import app.crypto2.LegacyCipher
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object DecodedValueFour : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = LegacyCipher.decryptLegacy("NSbhVEj6WK0At4fNVYPSwqSFdoYE+8ih6JgN5NIA2Xo=")
}
