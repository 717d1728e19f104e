/*
 * Configures the Android part of a dynamic link, as a function object passed to the Android
 * parameters builder.
 */
package deeplink

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

internal object AndroidParamsBuilder : (DynamicLink.AndroidParameters.Builder) -> Unit {
    /**
     * Sets the fallback URI (the link's "afl" parameter).
     */
    override fun invoke(builder: DynamicLink.AndroidParameters.Builder) {
        // This is a constant, so every built link falls back to the same store listing.
        val fallbackUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
        builder.setFallbackUrl(fallbackUri)
    }
}
