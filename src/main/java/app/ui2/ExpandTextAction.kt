/*
 * A callback, invoked with whether the text was cut, that rebuilds a truncated TextView's text as
 * a prefix of the full text, an ellipsis and a coloured, tappable, non-underlined action label. It
 * reads the view's current layout, so it must run after layout. It then turns off the view's own
 * ellipsizing and sets link movement so the label can receive taps.
 */
package app.ui2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Given to applyMaxLines: once the text has been laid out, a text cut at maxLines lines gets the
 * action label (e.g. "Read more") in the given colour at the end of its last line, and a tap on the
 * label runs onClick. The view is made visible either way.
 */
class ExpandTextAction(
    private val maxLines: Int,
    @StringRes private val actionRes: Int,
    @ColorRes private val actionColorRes: Int,
    private val view: TextView,
    private val fullText: CharSequence,
    private val onClick: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(truncated: Boolean) {
        if (truncated) {
            val action = view.context.getString(actionRes)
            val layout = view.layout
            // The kept text ends where the last allowed line ends, less room for "... " and the
            // label.
            val lineEnd = layout?.getLineEnd(maxLines - 1) ?: fullText.length
            // Four covers the three dots and the space. For example, a last line ending at 120
            // with a nine-character label keeps 120 - 9 - 4 = 107 characters, clamped to the range
            // 0 to fullText.length. Without a layout, the cut point is worked out from the full
            // text length instead.
            val keep = (lineEnd - action.length - 4).coerceIn(0, fullText.length)
            val color = ContextCompat.getColor(view.context, actionColorRes)
            // Trailing whitespace is trimmed so the ellipsis follows the last visible character.
            val text = SpannableStringBuilder(fullText.subSequence(0, keep).trimEnd())
                .append("... ")
            val start = text.length
            text.append(action)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = this@ExpandTextAction.onClick()

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Cleared so the view does not add its own ellipsis over the built text.
            view.ellipsize = null
            view.text = text
            // Without LinkMovementMethod, the ClickableSpan would never receive taps.
            view.movementMethod = LinkMovementMethod.getInstance()
        }
        view.visibility = View.VISIBLE
    }
}
