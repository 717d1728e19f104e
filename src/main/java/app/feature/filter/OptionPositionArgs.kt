/*
 * Writes the given option position into a bundle under the key ARG_OPTION_POSITION.
 */
package app.feature.filter

import android.os.Bundle

class OptionPositionArgs(private val optionPosition: Int) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putInt("ARG_OPTION_POSITION", optionPosition)
    }
}
