/*
 * Fills RichContent for removing a cashier from an outlet: the remove message goes in subtitle1,
 * the cashier name in title1, the "from" label in subtitle3 and the outlet name in title2.
 */
package app.cashier.dialog

import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.PinContentView

internal class RemoveCashierFromOutletInit(
    private val launcher: PinDialogLauncher,
    private val cashierName: String,
    private val outletName: String,
) : (PinContentView.RichContent) -> Unit {
    override fun invoke(content: PinContentView.RichContent) {
        content.subtitle1 = launcher.context.getString(R.string.msg_about_to_remove_cashier_from_outlet)
        content.title1 = cashierName
        content.subtitle3 = launcher.context.getString(R.string.from)
        content.title2 = outletName
    }
}
