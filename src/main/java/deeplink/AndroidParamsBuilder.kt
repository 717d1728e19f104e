package deeplink

import android.net.Uri
import oh.a_2

internal object AndroidParamsBuilder : (a_2) -> Unit {
    /**
     * Stores the fallback URI under the "afl" key of the builder's bundle.
     */
    override fun invoke(builder: a_2) {
        val fallbackUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
        builder.a.putParcelable("afl", fallbackUri)
    }
}
