/*
 * A text view that hides itself whenever its text is null or blank.
 */
package com.daltabex.payway.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

class AutoHideTextView(context: Context, attrs: AttributeSet?) : MaterialTextView(context, attrs) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Visibility is set on every setText, including the text applied from XML during
        // construction.
        visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        super.setText(text, type)
    }
}
