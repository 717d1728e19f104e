package viewext

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import app.ui2.setVerticalMargins as setMargins

/** The dimension resource [resId] in whole pixels. */
fun Context.dimenPixels(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

/** Sets the top and/or bottom margin in pixels; a null value keeps the current margin. */
fun View.setVerticalMargins(top: Int? = null, bottom: Int? = null) =
    setMargins(topMargin = top, bottomMargin = bottom)
