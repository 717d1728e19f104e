/*
 * Does the same "THUMBNAIL" write as ThumbnailArgumentSetter; a null URL is stored as a null
 * mapping.
 */
package app.home.actions

import android.os.Bundle

class ThumbnailBundleSetter(private val thumbnailUrl: String?) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {

        bundle.putString("THUMBNAIL", thumbnailUrl)

    }

}
