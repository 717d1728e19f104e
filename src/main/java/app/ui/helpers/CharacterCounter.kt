/*
 * Caps a TextInputLayout's input and keeps its hint showing the label with a used-over-max count,
 * with the layout's prefix text counted toward the limit. Construction sets the length filter and
 * writes the first hint from the trimmed layout text; each afterTextChanged then rewrites the hint
 * from the raw edited text.
 */
package app.ui.helpers

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import app.cashier.ui.getTrimmedLayoutText
import com.google.android.material.textfield.TextInputLayout
import textwatcher.TextWatcherAdapter

@Suppress("LeakingThis")
open class CharacterCounter(
    private val layout: TextInputLayout,
    private val maxLength: Int,
    private val label: String
) : TextWatcherAdapter(ContextProvider2(layout)) {

    /**
     * This block calls the open prefixLength before any subclass initializer runs, so overrides
     * must not read subclass fields; the filter also replaces any filters already set.
     */
    init {
        layout.editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength - prefixLength()))
        updateHint(layout.getTrimmedLayoutText())
    }

    /* ---------------------------------------------------------------------------------------------
     * Implementation
     * -------------------------------------------------------------------------------------------*/

    open fun prefixLength(): Int = layout.prefixText?.length ?: 0

    /* ---------------------------------------------------------------------------------------------
     * Interface Implementations
     * -------------------------------------------------------------------------------------------*/

    final override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        updateHint(s.toString())
    }

    /* ---------------------------------------------------------------------------------------------
     * Private Methods
     * -------------------------------------------------------------------------------------------*/

    private fun updateHint(value: String) {
        // With label "Title", text "abc", prefix length 1 and maxLength 25, the hint becomes
        // "Title (4 / 25)".
        layout.hint = TextUtils.concat(
                label,
                " ",
                "(%s / %s)".format(value.length + prefixLength(), maxLength)
        )
    }
}
