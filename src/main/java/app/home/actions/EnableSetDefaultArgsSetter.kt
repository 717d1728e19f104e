/*
 * Writes the given flag into an argument bundle under the ENABLE_SET_DEFAULT_BUSINESS_PROFILE key,
 * replacing any earlier value.
 */
package app.home.actions

import android.os.Bundle

class EnableSetDefaultArgsSetter(private val enableSetDefault: Boolean) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putBoolean(
            "ENABLE_SET_DEFAULT_BUSINESS_PROFILE", enableSetDefault
        )
    }

}
