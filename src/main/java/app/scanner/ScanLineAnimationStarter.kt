/*
 * Fades in the scanning status icon and plays the delegate's animation on it, with a listener that
 * runs ScanResultHandler when the animation ends.
 */
package app.scanner

import app.animation.AnimationEndCallback
import app.ui2.fadeIn
import com.daltabex.payway.core.ui.scanner.qr.QrScannerDelegate

class ScanLineAnimationStarter(
    private val delegate: QrScannerDelegate
) : () -> Unit {
    override fun invoke() {
        val binding = delegate.binding
        val scanningStatusIv = binding.iconThree
        scanningStatusIv.fadeIn()
        // The delegate's animation must be set before this runs, or the non-null assertion throws.
        delegate.animation!!.apply {
            setAnimationListener(AnimationEndCallback(ScanResultHandler(scanningStatusIv, delegate)))
        }.also {
            scanningStatusIv.startAnimation(it)
        }
    }
}
