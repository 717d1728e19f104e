/*
 * Clickable span that skips ClickableSpan's link color and underline styling; subclasses supply
 * onClick.
 */
package app.ui.helpers

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class NoUnderlineClickableSpan : ClickableSpan() {
    final override fun updateDrawState(ds: TextPaint) {/* override to remove underline */}
}
