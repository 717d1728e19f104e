/*
 * Fills a result bundle from the refund dialog. It holds the current refundAmount as text and the
 * trimmed remark with runs of line breaks collapsed.
 */
package app.refund

import android.os.Bundle
import app.cashier.ui.getTrimmedEditText
import app.ui.binding.LoginFormBinding2 as LoginFormBinding

class RefundBundleSetter(
    private val fragment: PartialRefundDialog,
    private val binding: LoginFormBinding
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putString("REFUND_AMOUNT", fragment.refundAmount.toString())
        val trimmed = binding.passwordInput.getTrimmedEditText()
        // Collapse runs of blank lines into a single line break
        bundle.putString("REFUND_REMARK", Regex("[\\n]{2,}").replace(trimmed, "\n"))
    }
}
