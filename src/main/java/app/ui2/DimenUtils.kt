/*
 * JvmName makes these top-level functions callable from Java as static methods of DimenUtils.
 */
@file:JvmName("DimenUtils")

package app.ui2

import android.content.Context
import androidx.annotation.DimenRes

/**
 * context.getDimenPixels(resId), for callers that pass the context as an argument.
 */
fun getDimenPixels(context: Context, @DimenRes resId: Int): Int = context.getDimenPixels(resId)

/**
 * setTextAppearanceCompat for any TextView, not only MaterialTextView.
 */
fun android.widget.TextView.setTextAppearanceCompat(resId: Int) {
    // API 23 added the single-argument setTextAppearance; older versions need the form that also
    // takes a context.
    if (android.os.Build.VERSION.SDK_INT >= 23) {
        setTextAppearance(resId)
    } else {
        @Suppress("DEPRECATION")
        setTextAppearance(context, resId)
    }
}
