/*
 * A retry callback that passes the delegate's last scanned value back into showScanResult.
 */
package app.scanner

import com.daltabex.payway.core.ui.scanner.qr.QrScannerDelegate

class QrRetryAction(
    private val delegate: QrScannerDelegate
) : () -> Unit {
    override fun invoke() {
        delegate.showScanResult(delegate.lastValue)
    }
}
