/*
 * Confirm callback that runs onDismiss when one is given and otherwise starts intent from the
 * fragment. When both are null it does nothing.
 */
package app.taltatra

import android.content.Intent
import app.viewmodel.BaseViewModel

class DismissOrOpenIntentAction(
    private val onDismiss: (() -> Unit)?,
    private val fragment: BaseOtpFragment<*>,
    private val intent: Intent?
) : () -> Unit {
    override fun invoke() {
        if (onDismiss == null) {
            if (intent != null) {
                fragment.startActivity(intent)
            }
        } else {
            onDismiss()
        }
    }
}
