/*
 * Sets subtitle1 to the disable-outlet message and title1 to the outlet name, and also fills
 * warningText with the disable warning, which the enable variant leaves unset.
 */
package app.cashier.dialog

import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.PinContentView

internal class DisableOutletInit(
    private val launcher: PinDialogLauncher,
    private val outletName: String,
) : (PinContentView.RichContent) -> Unit {
    override fun invoke(content: PinContentView.RichContent) {
        content.subtitle1 = launcher.context.getString(R.string.msg_about_to_disable_outlet)
        content.title1 = outletName
        content.warningText = launcher.context.getString(R.string.msg_warning_disable_outlet)
    }
}
