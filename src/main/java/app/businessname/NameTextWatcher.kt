/*
 * Runs the base adapter's afterTextChanged, then makes the fragment re-check whether its next
 * button may be enabled.
 */
package app.businessname

import android.text.Editable
import textwatcher.TextWatcherAdapter

class NameTextWatcher(
    private val fragment: BusinessNameSetupFragment,
    contextSupplier: ContextSupplier,
) : TextWatcherAdapter(contextSupplier) {

    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        fragment.updateSubmitButton()
    }

}
