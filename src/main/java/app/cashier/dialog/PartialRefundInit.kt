/*
 * Fills RichContent for a partial refund. The amount is a CharSequence, so formatted text goes
 * into title1 unchanged, and subtitle3 holds the "to" label with the name in title2.
 */
package app.cashier.dialog

import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.PinContentView

internal class PartialRefundInit(
    private val launcher: PinDialogLauncher,
    private val amount: CharSequence,
    private val name: String,
) : (PinContentView.RichContent) -> Unit {
    override fun invoke(content: PinContentView.RichContent) {
        content.subtitle1 = launcher.context.getString(R.string.msg_about_to_partial_refund)
        content.title1 = amount
        content.subtitle3 = launcher.context.getString(R.string.to)
        content.title2 = name
    }
}
