/*
 * Returns LegacyCipher.decryptLegacy applied to a fixed encoded string, decoding it again on every
 * invoke.
 */
package app.merchant

import app.crypto2.LegacyCipher
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object DecodedValueThree : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = LegacyCipher.decryptLegacy("dNsh+beOIu1Hhv/q6Mc+H1Wf7+Rr3b7JIa08jd2C9Yw=")
}
