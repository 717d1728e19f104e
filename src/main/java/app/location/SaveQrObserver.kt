/*
 * Shows the progress of saving the QR image to the gallery in the map fragment's UI. Loading shows
 * the QR dialog's progress and failure hides it. Cancellation shows an error toast. Success shows
 * a snackbar with a view action plus a file-saved notification built from the result's uri, mime
 * type and bitmap.
 */
package app.location

import app.solmelin.ImageSaveResult
import app.ui.list.ClickDispatcher
import app.ui2.showFragmentToastRes
import app.ui2.showSnackbar
import com.daltabex.payway.R
import com.daltabex.payway.util.firebase.NotificationHelper

class SaveQrObserver(val fragment: MapFragment) : (ImageSaveResult) -> Unit {
    override fun invoke(result: ImageSaveResult) {
        if (result is ImageSaveResult.SaveToGalleryFailure) {
            fragment.qrDialog.hideProgressBar()
        } else if (result is ImageSaveResult.SaveToGalleryLoading) {
            fragment.qrDialog.showProgress()
        } else if (result is ImageSaveResult.SaveToGalleryCancelled) {
            fragment.showFragmentToastRes(R.drawable.ic_failed, fragment.getString(R.string.save_qr_error))
        } else if (result is ImageSaveResult.SaveToGallerySuccess) {
            // The anchor view is null when the dialog or its window is absent, because of the safe
            // calls.
            fragment.showSnackbar(fragment.qrDialog.dialog?.window?.decorView, fragment.getString(R.string.save_qr_success_toast), fragment.getString(R.string.action_view), ClickDispatcher(15, fragment, result))
            NotificationHelper.showFileSavedNotification(fragment.requireContext(), (result).uri, (result).mimeType, fragment.getString(R.string.title_qr_saved), fragment.getString(R.string.subtitle_tab_to_view), result.bitmap)
        }
    }
}
