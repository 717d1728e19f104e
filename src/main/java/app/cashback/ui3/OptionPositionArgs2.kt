package app.cashback.ui3

import android.os.Bundle

/**
 * Puts the option position into the arguments bundle.
 */
class OptionPositionArgs2(val optionPosition: Int) : Function1<Bundle, Unit> {
    /**
     * The key must match the one used when reading the position back.
     */
    override fun invoke(bundle: Bundle) {
        bundle.putInt("ARG_OPTION_POSITION", optionPosition)
    }
}
