package state

/** What a list screen shows instead of its items. */
sealed class ViewState {
    /** Nothing to list; message is the text to show, or null for the screen's default text. */
    class Empty(val message: String?) : ViewState()
}
