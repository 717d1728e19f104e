/*
 * Fills RichContent for removing an outlet: the remove message goes in subtitle1, the outlet name
 * in title1, the "from" label in subtitle3 and the given name in title2.
 */
package app.cashier.dialog

import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.PinContentView

internal class RemoveOutletInit(
    private val launcher: PinDialogLauncher,
    private val outletName: String,
    private val name: String,
) : (PinContentView.RichContent) -> Unit {
    override fun invoke(content: PinContentView.RichContent) {
        content.subtitle1 = launcher.context.getString(R.string.msg_about_to_remove_outlet)
        content.title1 = outletName
        content.subtitle3 = launcher.context.getString(R.string.from)
        content.title2 = name
    }
}
