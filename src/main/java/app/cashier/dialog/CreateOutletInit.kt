/*
 * Invoked on a RichContent, this sets subtitle1 to the create-outlet message from launcher.context
 * and title1 to the outlet name, and leaves every other field unchanged.
 */
package app.cashier.dialog

import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.PinContentView

internal class CreateOutletInit(
    private val launcher: PinDialogLauncher,
    private val outletName: String,
) : (PinContentView.RichContent) -> Unit {
    override fun invoke(content: PinContentView.RichContent) {
        content.subtitle1 = launcher.context.getString(R.string.msg_about_to_create_outlet)
        content.title1 = outletName
    }
}
