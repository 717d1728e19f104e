/*
 * View operations that PhotoPresenter drives: progress, the loaded photo with its QR pattern, or
 * an error.
 */
package app.photo

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import qr.QrImage

interface PhotoContract {

    fun showProgress()

    fun hideProgress()

    fun showPhoto(photoUri: Uri?, backgroundPattern: QrImage, qrImage: Bitmap)

    fun showError()

    fun getView(): View
}
