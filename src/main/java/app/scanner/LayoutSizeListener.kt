/*
 * A one-shot layout listener that gives the scanner delegate the larger of the layout's width and
 * height as its QR size, then unregisters itself.
 */
package app.scanner

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltabex.payway.core.ui.scanner.qr.QrScannerDelegate

class LayoutSizeListener(
    private val layout: ConstraintLayout,
    private val delegate: QrScannerDelegate,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val size = maxOf(layout.width, layout.height)
        delegate.qrSize = size
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this@LayoutSizeListener)
    }
}
