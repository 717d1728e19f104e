package app.solmelin

import android.graphics.Bitmap
import android.net.Uri
import qr.QrImage

/**
 * States of saving a QR image to the gallery. Only the success state carries data: the saved uri,
 * the image type and the bitmap.
 */
sealed class ImageSaveResult {
    data class SaveToGallerySuccess(val uri: Uri, val mimeType: QrImage, val bitmap: Bitmap) :
        ImageSaveResult()

    object SaveToGalleryLoading : ImageSaveResult()
    object SaveToGalleryFailure : ImageSaveResult()
    object SaveToGalleryCancelled : ImageSaveResult()
}
