/*
 * Writes the verified flag into a Bundle under "ARG_IS_VERIFIED".
 */
package app.cashback.ui

import android.os.Bundle

class VerifiedArgsSetter(private val verified: Boolean) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putBoolean("ARG_IS_VERIFIED", verified)
    }
}
