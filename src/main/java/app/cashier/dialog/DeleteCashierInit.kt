/*
 * Invoked on a RichContent, this sets subtitle1 to the delete-cashier message from
 * launcher.context and title1 to the cashier name, and leaves every other field unchanged.
 */
package app.cashier.dialog

import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.PinContentView

internal class DeleteCashierInit(
    private val launcher: PinDialogLauncher,
    private val cashierName: String,
) : (PinContentView.RichContent) -> Unit {
    override fun invoke(content: PinContentView.RichContent) {
        content.subtitle1 = launcher.context.getString(R.string.msg_about_to_delete_cashier)
        content.title1 = cashierName
    }
}
