/*
 * Runs after the scan animation ends: it hides the scanner icon and sends the last scanned value
 * to the delegate's contracts listener. When the default option is on, offline values are split
 * into codes and passed to onBarcodesScanned. Other values lead to onDismiss or onCameraReady,
 * depending on the option flags, the default ratio and whether the value contains a number.
 */
package app.scanner

import android.util.Base64
import androidx.appcompat.widget.AppCompatImageView
import app.ui2.hideWithFade
import com.daltabex.payway.core.ui.scanner.qr.QrScannerDelegate

class ScanResultHandler(
    private val scannerView: AppCompatImageView,
    private val delegate: QrScannerDelegate
) : () -> Unit {
    override fun invoke() {
        scannerView.hideWithFade(false)
        val stringResult = delegate.lastValue
        val listener = delegate.contracts
        if (delegate.defaultOptionEnabled && stringResult.startsWith("acme:offline", ignoreCase = true)) {
            // Only a value with exactly one dash yields codes. Any other count, or a second part
            // that is not Base64, passes an empty list to the listener.
            val codes = stringResult.split("-")
            // The second part holds Base64-encoded, dash-separated codes.
            val recCodes = if (codes.size == 2) {
                val offlineTagsByByte = codes[1].toByteArray()
                val offlineTagsByString = try {
                    // Example: decoded text of the form x-y gives two codes, x and y; input that
                    // is not valid Base64 gives an empty list.
                    String(Base64.decode(offlineTagsByByte, Base64.NO_WRAP)).split("-")
                } catch (e: IllegalArgumentException) {
                    arrayListOf()
                }
                offlineTagsByString
            } else arrayListOf()
            listener.onBarcodesScanned(recCodes, delegate)
        } else {
            // With neither the extra nor the alternate option enabled, the value is not inspected
            // and onCameraReady fires.
            if (!delegate.extraOptionEnabled && !delegate.alternateOptionEnabled)
                listener.onCameraReady()
            else {
                // A default ratio of zero or less also skips the check, so only a positive ratio
                // leads to the number test.
                if (!(delegate.defaultRatio > 0))
                    listener.onCameraReady()
                else {
                    // Matches an optional minus sign, digits and an optional fraction anywhere in
                    // the value, so abc12 leads to onDismiss while abc leads to onCameraReady.
                    val regex = "-?[0-9]+(\\.[0-9]+)?".toRegex()
                    if (regex.containsMatchIn(stringResult))
                        listener.onDismiss()
                    else
                        listener.onCameraReady()
                }
            }
        }
    }
}
