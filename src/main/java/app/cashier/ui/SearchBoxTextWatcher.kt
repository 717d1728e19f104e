/*
 * Reacts to edits in a search box. The clear button is shown only while the box has text, and the
 * text is emitted to the flow. The first afterTextChanged call only marks the box ready and emits
 * nothing, so text set during setup is not sent.
 */
package app.cashier.ui

import android.content.Context
import android.text.Editable
import textwatcher.TextWatcherAdapter
import state.ConnectionStateFlow
import app.ui2.fadeIn
import app.ui2.hideWithFade
import com.daltabex.payway.ui.widget.SearchBoxView

class SearchBoxTextWatcher(
    provider: () -> Context,
    private val searchBox: SearchBoxView,
    private val onTextChanged: ConnectionStateFlow<String>,
) : TextWatcherAdapter(provider) {

    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        // Reads the box's own text property rather than the Editable passed in.
        val text = searchBox.text

        // Update UI
        if (text.isEmpty()) {
            searchBox.binding.clearButton.hideWithFade(false)
        } else {
            searchBox.binding.clearButton.fadeIn()
        }

        // Only dispatch after initial setup
        if (searchBox.isReady) {
            onTextChanged.emit(text)
        } else {
            searchBox.isReady = true
        }
    }
}
