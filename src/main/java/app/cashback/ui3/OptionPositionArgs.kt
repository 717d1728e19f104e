/*
 * Writes the stored position into a Bundle under "ARG_OPTION_POSITION", for use wherever a
 * Bundle-filling callback is expected.
 */
package app.cashback.ui3

import android.os.Bundle

class OptionPositionArgs(
    private val optionPosition: Int
) : (Bundle) -> Unit {

    override fun invoke(param: Bundle) {
        param.putInt("ARG_OPTION_POSITION", optionPosition)
    }
}
