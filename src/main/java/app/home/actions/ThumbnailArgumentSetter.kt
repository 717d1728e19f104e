/*
 * Writes the thumbnail URL, which may be null, under the "THUMBNAIL" key of the given Bundle.
 */
package app.home.actions

import android.os.Bundle

class ThumbnailArgumentSetter(private val thumbnailUrl: String?) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {

        bundle.putString("THUMBNAIL", thumbnailUrl)

    }

}
