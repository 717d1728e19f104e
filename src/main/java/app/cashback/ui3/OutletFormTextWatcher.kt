/*
 * Enables the add-outlet button only while both form layouts hold text after trimming.
 */
package app.cashback.ui3

import android.content.Context
import android.text.Editable
import textwatcher.TextWatcherAdapter
import app.cashier.ui.getTrimmedLayoutText

class OutletFormTextWatcher(
    private val fragment: AddOutletFragment,
    contextProvider: () -> Context
) : TextWatcherAdapter(contextProvider) {

    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        fragment.binding.let {
            it.button.isEnabled =
                it.layout2.getTrimmedLayoutText().isNotEmpty() && it.layout1.getTrimmedLayoutText()
                    .isNotEmpty()
            // The confirmation flag tracks only the field that just changed: true once it holds
            // any non-whitespace text.
            fragment.confirmationDialogDelegate.confirmed = s.isNotBlank()
        }
    }
}
