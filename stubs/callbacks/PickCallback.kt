// Stand-in for EasyImage's default pick callback (the EasyImage picker library is not served on Maven Central).
package callbacks

import easyimage.ImageSource
import easyimage.MediaFile

/** Receives the result of a pick; errors and cancels are optional to handle. */
abstract class PickCallback {

    abstract fun onImagesPicked(imageFiles: Array<MediaFile>, source: ImageSource)

    open fun onError(throwable: Throwable, source: ImageSource) {}

    open fun onCanceled(source: ImageSource) {}
}
