/*
 * Wraps text in a plain-text send intent and passes a chooser around it to start; the function
 * launches nothing itself.
 */
package app.sharing

import android.content.Intent

/**
 * Builds the system share sheet for text, titled title, and hands it to start (usually the
 * screen's startActivity).
 */
fun shareText(title: String, text: String, start: (Intent) -> Unit) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
    start(Intent.createChooser(send, title))
}
