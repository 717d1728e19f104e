package deeplink

import android.net.Uri
import oh.c_2

internal object IosParamsBuilder : (c_2) -> Unit {
    /**
     * Puts the "isi" id and the "ifl" fallback URI into the builder's bundle.
     */
    override fun invoke(builder: c_2) {
        val bundle = builder.a
        bundle.putString("isi", "0000000000")
        val fallbackUri = Uri.parse("https://apps.apple.com/kh/app/example-app/id0000000000")
        bundle.putParcelable("ifl", fallbackUri)
    }
}
