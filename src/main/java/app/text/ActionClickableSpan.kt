/*
 * Clickable text span that runs the given callback when tapped and always draws its text
 * underlined.
 */
package app.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ActionClickableSpan(private val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        action()
    }

    override fun updateDrawState(drawState: TextPaint) {
        drawState.isUnderlineText = true
    }
}
