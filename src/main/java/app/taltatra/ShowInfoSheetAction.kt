/*
 * Shows an error sheet from BaseOtpFragment.newErrorDialog in the fragment's child fragment
 * manager. The sheet is not cancelable, and its confirm button runs DismissOrOpenIntentAction.
 */
package app.taltatra

import android.content.Intent
import app.viewmodel.BaseViewModel

class ShowInfoSheetAction(
    private val fragment: BaseOtpFragment<*>,
    private val title: String,
    private val message: String?,
    private val onDismiss: (() -> Unit)?,
    private val intent: Intent?
) : () -> Unit {
    override fun invoke() {
        val sheet = BaseOtpFragment.newErrorDialog(fragment, title, message)
        sheet.isCancelable = false
        sheet.onConfirmCallback = DismissOrOpenIntentAction(onDismiss, fragment, intent)
        val childFragmentManager = fragment.childFragmentManager
        sheet.show(childFragmentManager)
    }
}
