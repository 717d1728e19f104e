/*
 * Maps each ImageSaveResult from saving the QR image onto UI feedback: the save-size sheet's
 * progress indicator, an error toast for cancellation, and for success a snackbar plus a system
 * notification about the saved file.
 */
package app.solmelin

import app.feedback.ClickDispatcher
import app.ui2.showFragmentToast
import app.ui2.showSnackbar
import com.daltabex.payway.R
import com.daltabex.payway.util.firebase.NotificationHelper

class SaveQrResultHandler(private val fragment: SolmeLinFragment) : (ImageSaveResult) -> Unit {
    override fun invoke(result: ImageSaveResult) {
        when (result) {
            is ImageSaveResult.SaveToGalleryLoading -> fragment.findSaveQrSizeSheet?.showProgress()

            is ImageSaveResult.SaveToGalleryFailure -> fragment.findSaveQrSizeSheet?.hideProgressBar()

            is ImageSaveResult.SaveToGalleryCancelled -> fragment.showFragmentToast(
                R.drawable.ic_failed,
                fragment.getString(
                    R.string.save_qr_error
                )
            )

            is ImageSaveResult.SaveToGallerySuccess -> {
                // The snackbar is anchored to the sheet dialog's window so it appears over the
                // sheet; the anchor is null when no sheet is found.
                fragment.showSnackbar(
                    fragment.findSaveQrSizeSheet?.dialog?.window?.decorView,
                    fragment.getString(
                        R.string.save_qr_success_toast
                    ),
                    fragment.getString(
                        R.string.action_view
                    ),
                    ClickDispatcher(2, fragment, result)
                )
                // The notification carries the saved file's uri, mime type and bitmap, along with
                // the saved title and tap-to-view subtitle.
                NotificationHelper.showFileSavedNotification(
                    fragment.requireContext(),
                    result.uri,
                    result.mimeType,
                    fragment.getString(R.string.title_qr_saved),
                    fragment.getString(R.string.subtitle_tab_to_view),
                    result.bitmap
                )
            }
        }
    }
}
