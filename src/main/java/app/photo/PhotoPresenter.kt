/*
 * Loads the saved photo on demand. PhotoSaveCallable runs inside a Single that is handed to
 * ApiResultHandler, together with progress, success and error callbacks and the shared
 * disposables.
 */
package app.photo

import app.photo.PhotoSaveCallable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Single
import app.network.ApiResultHandler
import android.graphics.Bitmap
import android.net.Uri
import app.util.Optional
import java.util.concurrent.Callable
import qr.QrImage

class PhotoPresenter(val contracts: PhotoContract) {

    val disposables = CompositeDisposable()

    fun loadPhoto() {
        ApiResultHandler.handle(
            Single.fromCallable(PhotoSaveCallable(this) as Callable<Optional<Triple<Uri?, QrImage, Bitmap>>>),
            { contracts.showProgress() },
            { contracts.hideProgress() },
            {
                // An empty Optional counts as failure: the error is shown and the success callback
                // returns early without showing a photo.
                val (photoUri, backgroundPattern, qrImage) = it.value ?: run {
                    contracts.showError()
                    return@handle
                }
                contracts.showPhoto(photoUri, backgroundPattern, qrImage)
            },
            {
                contracts.showError()
            },
            disposables
        )
    }
}
