package app.photo

import app.merchant.BackgroundTask
import io.reactivex.disposables.CompositeDisposable
import pk.i_2
import app.network.ApiResultHandler

/**
 * Loads the saved photo with its QR parts and reports each outcome to the contract.
 */
class PhotoPresenter(private val contracts: PhotoContract) {

    val disposables = CompositeDisposable()

    fun loadPhoto() {
        ApiResultHandler.handle(
            i_2(0, BackgroundTask(2, this)),
            { contracts.showProgress() },
            { contracts.hideProgress() },
            {
                // A null value is treated like a thrown error. It shows the error and skips
                // showPhoto.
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
