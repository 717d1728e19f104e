/*
 * Overlay layout holding one centred ProgressBar and nothing else. It is gone until show is
 * called. showLoadingDialog and hideLoadingDialog simply forward to show and hide.
 */
package com.daltabex.payway.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A loading overlay: a spinner centred over whatever it covers. It starts hidden; show and hide
 * switch it on and off.
 */
class ProgressBarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Swallows touches while visible, so the screen beneath cannot be used during loading.
        isClickable = true
        // GONE rather than INVISIBLE, so while hidden it takes no space and catches no touches.
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    /** Shows the progress over the screen, as show(). */
    fun showLoadingDialog() = show()

    /** Hides it again, as hide(). */
    fun hideLoadingDialog() = hide()
}
