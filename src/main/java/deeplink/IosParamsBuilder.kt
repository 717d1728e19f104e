package deeplink

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

internal object IosParamsBuilder : (DynamicLink.IosParameters.Builder) -> Unit {
    /**
     * Sets the App Store id ("isi") and the fallback URI ("ifl").
     */
    override fun invoke(builder: DynamicLink.IosParameters.Builder) {
        builder.setAppStoreId("0000000000")
        val fallbackUri = Uri.parse("https://apps.apple.com/kh/app/example-app/id0000000000")
        builder.setFallbackUrl(fallbackUri)
    }
}
