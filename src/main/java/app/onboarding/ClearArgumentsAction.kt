/*
 * Removes the message and error-code arguments. It then swaps the host activity's intent for a
 * copy with an empty message and a null error code, so neither is shown again.
 */
package app.onboarding

import android.os.Bundle
import app.intent.AppNavigationIntent

class ClearArgumentsAction(
    private val bundle: Bundle,
    private val fragment: LoginFragment
) : () -> Unit {

    override fun invoke() {
        bundle.remove("ARG_MESSAGE")
        bundle.remove("ARG_ERROR_CODE")

        val activity = fragment.requireActivity()
        activity.intent = AppNavigationIntent(activity.intent).apply {
            putExtra("KEY_MESSAGE", "")
            putExtra("KEY_ERROR_CODE", null as String?)
        }
    }
}
