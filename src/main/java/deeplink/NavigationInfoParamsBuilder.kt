package deeplink

import oh.d_2

internal object NavigationInfoParamsBuilder : (d_2) -> Unit {
    /**
     * Sets the integer key "efr" to 1 in the builder's bundle.
     */
    override fun invoke(builder: d_2) {
        builder.a.putInt("efr", 1)
    }
}
