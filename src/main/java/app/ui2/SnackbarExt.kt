/*
 * Snackbar.make needs a view to find a parent in; requireView throws when no anchor is given and
 * the fragment has no view.
 */
package app.ui2

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a long snackbar with one action. It goes on [anchor] (e.g. a dialog's window) when given,
 * otherwise on this fragment's view.
 */
fun Fragment.showSnackbar(anchor: View?, message: String, actionText: String, action: View.OnClickListener) {
    Snackbar.make(anchor ?: requireView(), message, Snackbar.LENGTH_LONG)
        .setAction(actionText, action)
        .show()
}
