/*
 * Shows the error message dialog through the given fragment manager, always under the same fixed
 * tag for every instance.
 */
package app.dialog

import androidx.fragment.app.FragmentManager
import app.dialog.fragments.MessageDialogFragment

/**
 * A message dialog for an error ("content" and "ERROR_CODE" arguments), shown under the tag
 * "ErrorMessageDialog".
 */
open class ErrorMessageDialog : MessageDialogFragment() {

    fun showDialog(manager: FragmentManager) {
        show(manager, "ErrorMessageDialog")
    }
}
