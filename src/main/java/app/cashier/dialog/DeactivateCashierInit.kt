/*
 * Sets subtitle1 to the deactivate-cashier message and title1 to the cashier name, and also fills
 * warningText with the deactivation warning, which the activate variant leaves unset.
 */
package app.cashier.dialog

import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.PinContentView

internal class DeactivateCashierInit(
    private val launcher: PinDialogLauncher,
    private val cashierName: String,
) : (PinContentView.RichContent) -> Unit {
    override fun invoke(content: PinContentView.RichContent) {
        content.subtitle1 = launcher.context.getString(R.string.msg_about_to_deactivate_cashier)
        content.title1 = cashierName
        content.warningText = launcher.context.getString(R.string.msg_warning_deactivate_cashier)
    }
}
