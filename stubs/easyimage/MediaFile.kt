// Stand-in for EasyImage's MediaFile (the EasyImage picker library is not served on Maven Central).
package easyimage

import android.net.Uri
import java.io.File

/** A picked file: the uri it was read from (or handed to the camera) and its local copy. */
class MediaFile(val uri: Uri, val file: File) {
    override fun toString(): String = "MediaFile(uri=$uri, file=$file)"
}
