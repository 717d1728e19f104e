/*
 * TextView and MaterialTextView helpers for max-lines handling, a leading dot drawable, HTML text,
 * text appearance and text color, with API-level branches where platform calls differ.
 */
package app.ui2

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daltabex.payway.R
import com.google.android.material.textview.MaterialTextView
import tasks.MaxLinesTask

public fun applyMaxLines(maxLines: Int, view: MaterialTextView, block: Function1<Boolean, Unit>): Unit {
  // Zero or negative values throw IndexOutOfBoundsException before anything is posted.
  if (!(1 <= maxLines)) {
    throw IndexOutOfBoundsException("Max lines should be bigger than 0.")
  }
  // Posting runs MaxLinesTask later on the view's message queue, not inside this call.
  view.post(MaxLinesTask(maxLines, view, block))
}

public fun TextView.setLeadingDotColor(colorResId: Int): Unit {
  val dot: GradientDrawable = GradientDrawable()
  dot.setShape(GradientDrawable.OVAL)
  // The same 5dp size for width and height makes the oval a circle.
  val size: Int = this.getDimenPixelSize(R.dimen.space_5dp)
  dot.setSize(size, this.getDimenPixelSize(R.dimen.space_5dp))
  dot.setColor(ColorStateList.valueOf(ContextCompat.getColor(this.getContext(), colorResId)))
  // The dot goes in the left slot and replaces any other compound drawables.
  this.setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null)
}

public fun TextView.setCompoundDrawablesOrZero(leftRes: Int = 0, topRes: Int = 0): Unit {
  // Right and bottom are always 0, and 0 means no drawable for that side.
  this.setCompoundDrawablesWithIntrinsicBounds(leftRes, topRes, 0, 0)
}

public fun TextView.setHtmlText(html: CharSequence?): Unit {
  // A null value leaves the current text unchanged.
  if (html == null) {
    return
  } else {
    // API 24 and up passes FROM_HTML_MODE_LEGACY, while older versions use the single-argument
    // fromHtml.
    this.setText(if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(html.toString(), Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(html.toString()))
  }
}

public fun MaterialTextView.setTextAppearanceCompat(resId: Int): Unit {
  if (Build.VERSION.SDK_INT >= 23) {
    this.setTextAppearance(resId)
  } else {
    this.setTextAppearance(this.getContext(), resId)
  }
}

public fun TextView.setTextColorOrDefault(hex: String?, defaultColor: Int): Unit {
  var colorValue: Int = defaultColor
  // Null, blank or unparseable strings fall back to defaultColor, e.g. "zz" makes parseColor throw
  // and the default is used.
  if (hex != null && (!hex.isBlank())) {
    colorValue = try {
      Color.parseColor(hex)
    } catch (e: java.lang.Exception) {
      defaultColor
    }
  }
  this.setTextColor(colorValue)
}
