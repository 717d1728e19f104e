/*
 * Forwards search text to the listener, reporting empty text as a clear.
 */
package com.daltabex.payway.ui.widget

fun SearchBoxView.onSearchBoxTextChanged(text: String) {
    if (text.isEmpty()) {
        searchListener?.onCleared()
    } else {
        searchListener?.onTextChanged(text)
    }
}
