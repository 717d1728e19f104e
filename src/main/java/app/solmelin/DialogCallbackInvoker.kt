/*
 * Runs the dialog's onCancelCallback if one is set, reading it at call time; does nothing when it
 * is null.
 */
package app.solmelin

class DialogCallbackInvoker(private val fragment: ResetQrConfirmationDialogFragment) : () -> Unit {
    override fun invoke() {
        fragment.onCancelCallback?.invoke()
    }
}
