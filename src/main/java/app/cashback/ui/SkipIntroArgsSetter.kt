/*
 * Bundle block that stores the skipIntro flag under the SKIP_INTRO key.
 */
package app.cashback.ui

import android.os.Bundle

internal class SkipIntroArgsSetter(
    private val skipIntro: Boolean) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        it.putBoolean(
            "SKIP_INTRO", skipIntro
        )
    }
}
