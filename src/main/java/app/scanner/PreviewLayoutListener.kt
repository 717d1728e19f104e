/*
 * A one-shot layout listener that, once the preview has been laid out, copies the container
 * layout's position into the delegate's target coordinates and starts the camera.
 */
package app.scanner

import android.view.ViewTreeObserver
import androidx.camera.view.PreviewView
import com.daltabex.payway.core.ui.scanner.qr.QrScannerDelegate

internal class PreviewLayoutListener(
    private val view: PreviewView,
    private val delegate: QrScannerDelegate
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        with(view) {
            width
            height
            delegate.apply {
                targetX = binding.containerLayout.x
                targetY = binding.containerLayout.y
                startCamera()
            }
            // Unregistering keeps later layout passes from starting the camera again.
            viewTreeObserver.removeOnGlobalLayoutListener(this@PreviewLayoutListener)
        }
    }

}
