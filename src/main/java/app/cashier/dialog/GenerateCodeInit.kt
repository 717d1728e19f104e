/*
 * This builder takes no caller data: subtitle1, title1 and warningText all come from string
 * resources read through launcher.context, and with(content) scopes the three assignments to the
 * RichContent.
 */
package app.cashier.dialog

import com.daltabex.payway.R
import com.daltabex.payway.ui.widget.PinContentView

internal class GenerateCodeInit(
    private val launcher: PinDialogLauncher,
) : (PinContentView.RichContent) -> Unit {

    override fun invoke(content: PinContentView.RichContent) {
        with(content) {
            subtitle1 = launcher.context.getString(R.string.msg_about_to_generate_code)
            title1 = launcher.context.getString(R.string.msg_new_invite_code)
            warningText = launcher.context.getString(R.string.msg_warning_new_generated_code)
        }
    }
}
