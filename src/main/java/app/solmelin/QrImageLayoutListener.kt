/*
 * Draws the outlet's QR code once the container has been laid out, using the container's height as
 * the QR size and the fragment's bitmap for the outlet currency.
 */
package app.solmelin

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import unnamed.QrCodeGenerator

class QrImageLayoutListener(
    private val container: View,
    private val imageView: AppCompatImageView,
    private val fragment: SolmeLinFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        container.width
        // The height is read inside a global-layout callback, after the container has been
        // measured, and is passed to the generator as the size.
        val height = container.height
        // Forces the lazy view model to be created
        fragment.qrViewModel
        val outletQr = fragment.outletQr
        val currencyBitmap = fragment.currencyBitmap(outletQr.currency)
        // When there is no currency bitmap, no QR is generated and the image is cleared with null.
        val bitmap = if (currencyBitmap != null) {
            QrCodeGenerator.generate(outletQr.qrString, height, currencyBitmap)
        } else {
            null
        }
        imageView.setImageBitmap(bitmap)
        // Removing the listener makes this run once; without it, every later layout pass would
        // generate the bitmap again.
        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
