/*
 * Turns each state from the fragment's view model into a UI action: the progress view, an error or
 * no-connection dialog, or the VelteMex dialog activity. It is registered in
 * VelteMexScannerFragment.onViewCreated. Result types without a branch here are ignored.
 */
package veltemex

import com.daltabex.payway.R
import app.dialog.fragments.MessageDialogFragment
import app.veltemex.VelteMexDialogIntent
import app.result.Result

class ScannerStateObserver(private val fragment: VelteMexScannerFragment) : (Result) -> Unit {
    override fun invoke(result: Result) {
        when {
            result is Result.Loading -> {
                fragment.binding.appBarLayout.rootProgressView.apply {
                    // bringToFront puts the progress view above its sibling views, such as the
                    // camera preview and overlay, before it is shown.
                    bringToFront()
                    show()
                }
            }
            result is Result.Idle -> {
                fragment.binding.appBarLayout.rootProgressView.hide()
            }
            result is Result.Cancelled -> {
                // onCameraReady shows the invalid QR code dialog, so a cancelled result lets the
                // user scan again.
                fragment.onCameraReady()
            }
            // Errors use the fragment's retry dialog with no title, so its confirm action is the
            // one set for DIALOG_ERROR_QR_TAG.
            result is Result.OnError -> fragment.showErrorDialog(
                null,
                result.error.message,
                result.error.status.errorCodeDisplay()
            )
            result is Result.Hidden -> {
                fragment.startActivity(VelteMexDialogIntent(fragment.requireActivity(), displayInsufficientAmount = true))
                // The hosting activity finishes after the new one starts, so the scanner is not
                // left underneath it.
                fragment.requireActivity().finish()
            }
            result is Result.OnSuccess -> {
                fragment.startActivity(VelteMexDialogIntent(fragment.requireActivity(), result.response.toSummary()))
                fragment.requireActivity().finish()
            }


            // Because the dialog cannot be cancelled, only its button closes it. The button's
            // handler is set by tag in the fragment's onAttachFragment.
            result is Result.Empty -> MessageDialogFragment.createWithOptions(
                title = fragment.getString(R.string.no_connection),
                content = fragment.getString(R.string.no_connection_desc),
                positiveLabel = fragment.getString(R.string.text_ok)
            ).also { dialog -> dialog.isCancelable = false }
                .show(fragment.childFragmentManager, VelteMexScannerFragment.DIALOG_NO_CONNECTION_TAG)
        }
    }
}
