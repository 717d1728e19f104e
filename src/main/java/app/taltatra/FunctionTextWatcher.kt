/*
 * Adapts a lambda to TextWatcherAdapter, forwarding each changed text to it.
 */
package app.taltatra

import textwatcher.TextWatcherAdapter

class FunctionTextWatcher(
    private val callback: (CharSequence) -> Unit,
    provider: FragmentContextProvider
) : TextWatcherAdapter(provider) {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only the new text is forwarded; start, before and count are dropped.
        callback.invoke(s)
    }

}
