/*
 * Writes the given option position into a bundle under ARG_OPTION_POSITION, the key
 * PeriodOptionsFragment reads when its view is created.
 */
package app.feature.filter

import android.os.Bundle

class OptionPositionArgsAlt(private val optionPosition: Int) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putInt("ARG_OPTION_POSITION", optionPosition)
    }
}
