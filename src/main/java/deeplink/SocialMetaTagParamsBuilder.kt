package deeplink

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

internal class SocialMetaTagParamsBuilder(private val uri: Uri) :
    (DynamicLink.SocialMetaTagParameters.Builder) -> Unit {
    override fun invoke(builder: DynamicLink.SocialMetaTagParameters.Builder) {
        // The URI given at construction becomes the preview image ("si").
        builder.setImageUrl(uri)
    }
}
