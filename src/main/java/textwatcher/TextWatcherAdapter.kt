/*
 * Base for text watchers that override only the callback they need. It stores the context supplier
 * for subclasses and never calls it itself, so handling a null result is up to them.
 */
package textwatcher

import android.content.Context
import android.text.Editable
import android.text.TextWatcher

/**
 * A [TextWatcher] whose callbacks do nothing until overridden. [contextSupplier] is read lazily,
 * so subclasses can reach the host's context only while it is attached.
 */
open class TextWatcherAdapter(protected val contextSupplier: () -> Context?) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }
}
