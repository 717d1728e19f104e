/*
 * Serves two watcher roles, picked by the constructor and stored as kind, with target holding the
 * matching data. Kind 0 updates a payment link description input's character counter. Kind 1 marks
 * fixed text positions with TrailingSpaceSpan.
 */
package app.auth.form

import android.content.Context
import android.text.Editable
import android.text.Spanned
import app.onboarding.ContextSupplier
import app.util.TrailingSpaceSpan
import textwatcher.TextWatcherAdapter
import com.daltabex.payway.ui.widget.textinput.PaymentLinkDescriptionEditTextInput

open class MultiModeTextWatcher : TextWatcherAdapter {
    private val kind: Int
    private val target: Any

    constructor(input: PaymentLinkDescriptionEditTextInput, contextSupplier: ContextSupplier)
            : super({ contextSupplier() as Context? }) {
        kind = 0
        target = input
    }

    constructor(contextProvider: () -> Context, trailingSpaces: IntArray)
            : super(contextProvider) {
        kind = 1
        target = trailingSpaces
    }

    override fun afterTextChanged(editable: Editable) {
        when (kind) {
            0 -> {
                super.afterTextChanged(editable)
                with (target as PaymentLinkDescriptionEditTextInput) {
                    // A maxLength of zero or less skips the counter.
                    if (maxLength > 0) {
                        updateCounter(editable.length)
                    }
                }
            }
            else -> {
                super.afterTextChanged(editable)
                // Old spans are removed first so they neither pile up nor stay at stale positions
                // across edits.
                editable.getSpans(0, editable.length, TrailingSpaceSpan::class.java)!!.forEach {
                    editable.removeSpan(it)
                }
                // Each position p up to the current length gets a span over the single character
                // p-1. With positions 4 and 8 and a text length of 6, only range 3 to 4 is marked;
                // 8 waits until the text is long enough.
                val len = editable.length
                (target as IntArray)
                    .filter { it <= len }
                    .forEach {
                        editable.setSpan(TrailingSpaceSpan(),
                            it - 1,
                            it,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
            }
        }
    }
}
