/*
 * Holds a SuccessDialogFragment.Config built from its default values.
 */
package app.ui.success

import android.content.Context

class DialogConfigHolder(context: Context) {

    val defaultConfig = SuccessDialogFragment.Config()

}
