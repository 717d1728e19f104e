/*
 * Fills RichContent for linking a cashier to an outlet: subtitle1 holds the link message, title1
 * the cashier name, subtitle3 the to-outlet label and title2 the outlet name.
 */
package app.cashier.dialog

import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.PinContentView

internal class LinkCashierToOutletInit(
    private val launcher: PinDialogLauncher,
    private val cashierName: String,
    private val outletName: String,
) : (PinContentView.RichContent) -> Unit {
    override fun invoke(content: PinContentView.RichContent) {
        content.subtitle1 = launcher.context.getString(R.string.msg_about_to_link_cashier_to_outlet)
        content.title1 = cashierName
        content.subtitle3 = launcher.context.getString(R.string.to_outlet)
        content.title2 = outletName
    }
}
