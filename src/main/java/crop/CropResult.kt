/*
 * Models a crop's outcome as one of two subclasses, so callers branch over both with when.
 */
package crop

import android.net.Uri

/** What a crop screen hands back: the cropped image's uri, or the error it failed with (if it gave one). */
sealed class CropResult {

    class CropSuccess(val uri: Uri) : CropResult()

    class CropError(val error: Throwable?) : CropResult()
}
