/*
 * Supplies a fixed string, which LegacyCipher.decryptLegacy decrypts again on every invoke call.
 */
package app.merchant

import app.crypto2.LegacyCipher

object DecryptedStringProvider : Function0<String> {

    override fun invoke(): String {
        return LegacyCipher.decryptLegacy("aZzAYUdUCmGse4A6DgOFdixVt4O7NgtZT8qanZgaRXVGdGfQ3R8xZebs11UFLk4h")
    }
}
