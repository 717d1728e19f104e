/*
 * Puts the short description, which may be null, under "SHORT_DESCRIPTION" in the Bundle it is
 * invoked with.
 */
package app.home.actions

import android.os.Bundle

class ShortDescriptionArgumentSetter(private val shortDescription: String?) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {

        bundle.putString("SHORT_DESCRIPTION", shortDescription)

    }

}
