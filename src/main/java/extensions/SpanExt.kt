/*
 * The icon follows the text after one added space.
 */
package extensions

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.util.CenteredImageSpan

/**
 * The text followed by the drawable, drawn at its intrinsic size and centred on the text line.
 * A drawable that cannot be loaded leaves the text as it is.
 */
fun spanWithIcon(@DrawableRes iconRes: Int, context: Context, text: String): CharSequence {
    val drawable = ContextCompat.getDrawable(context, iconRes) ?: return text
    // The span draws within the drawable's bounds, and unset bounds are 0 by 0, so without this
    // the icon would not show.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    // The trailing space is the character the icon covers: "Pay" becomes "Pay " with the span from
    // index 3 to 4.
    return SpannableString("$text ").apply {
        setSpan(CenteredImageSpan(drawable), text.length, text.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
