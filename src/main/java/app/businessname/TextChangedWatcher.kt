/*
 * Forwards every onTextChanged text to the callback and passes the context provider to
 * TextWatcherAdapter.
 */
package app.businessname

import textwatcher.TextWatcherAdapter

class TextChangedWatcher(
  private val callback: (s: CharSequence) -> Unit,
  contextProvider: ContextProvider
) : TextWatcherAdapter(contextProvider) {
  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    callback.invoke(s)
  }
}
