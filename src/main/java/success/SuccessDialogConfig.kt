/*
 * Builds the dialog config once, at construction. The context is used only to read the label and
 * is not kept afterwards.
 */
package success

import android.content.Context
import app.ui.success.SuccessDialogFragment

/**
 * Holds the [SuccessDialogFragment.Config] a screen fills before showing the success dialog.
 * The button label starts as the context's "Done" text.
 */
class SuccessDialogConfig(context: Context) {
    val config = SuccessDialogFragment.Config(buttonLabel = context.getString(com.daltabex.payway.R.string.button_done))
}
