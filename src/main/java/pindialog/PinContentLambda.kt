/*
 * Fills a PinContentView.RichContent when invoked. The message string comes from the launcher's
 * context, and the other values are captured at construction.
 */
package pindialog

import app.cashier.dialog.PinDialogLauncher
import app.merchant.model.ToggleContract
import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.PinContentView

/**
 * Fills the PIN dialog that confirms turning a payment method on or off: what is about to happen,
 * the method's name, the business it belongs to and, when there is one, the method's icon.
 */
class PinContentLambda(
    private val status: ToggleContract.ToggleState,
    private val launcher: PinDialogLauncher,
    private val iconRes: Int,
    private val paymentMethodName: String,
    private val businessName: String,
) : (PinContentView.RichContent) -> Unit {
    override fun invoke(content: PinContentView.RichContent) {
        // Any state other than ENABLED shows the disable message.
        content.subtitle1 = launcher.context.getString(
            if (status == ToggleContract.ToggleState.ENABLED) R.string.msg_about_to_enable_payment_option
            else R.string.msg_about_to_disable_payment_option
        )
        content.title1 = paymentMethodName
        content.subtitle2 = businessName
        // Zero means no icon, so the content keeps whatever icon it already had.
        if (iconRes != 0) content.icon = iconRes
    }
}
