/*
 * Returns LegacyCipher.decryptLegacy of a fixed encoded string; ApiRepositoryImpl keeps the result
 * in lazyKey rather than decoding per call.
 */
package app.merchant

import app.crypto2.LegacyCipher
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object DecodedValueOne : Lambda<String>(0), Function0<String> {
    override fun invoke(): String =
            LegacyCipher.decryptLegacy("aZzAYUdUCmGse4A6DgOFdixVt4O7NgtZT8qanZgaRXVGdGfQ3R8xZebs11UFLk4h")
}
