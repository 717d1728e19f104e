package deeplink

import android.net.Uri
import oh.e

internal class SocialMetaTagParamsBuilder(private val uri: Uri) :
    (e) -> Unit {
    override fun invoke(builder: e) {
        // The URI given at construction goes under the "si" bundle key.
        builder.a.putParcelable("si", uri)
    }
}
