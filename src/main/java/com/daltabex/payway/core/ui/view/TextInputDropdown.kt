/*
 * An edit text that cannot be typed into and forwards single taps to a listener that can be
 * swapped out. The listener is dropped when the view leaves the window.
 */
package com.daltabex.payway.core.ui.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import listeners.SingleTapClickListener

open class TextInputDropdown @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {

    @JvmField var tapListener: View.OnClickListener? = null

    var onTapListener: View.OnClickListener?
        get() = tapListener
        set(listener) {
            tapListener = listener
        }

    companion object {
        const val NO_INPUT = InputType.TYPE_NULL
    }

    init {
        // With no key listener, keyboard input cannot edit the text.
        keyListener = null
        // Touches go through SingleTapClickListener, which has onTap as its callback, instead of a
        // normal click listener.
        setOnTouchListener(SingleTapClickListener(context, this::onTap))
    }

    private fun onTap(view: View) {
        tapListener?.onClick(view)
    }

    final override fun onDetachedFromWindow() {
        // After a detach and reattach, taps do nothing until a listener is set again.
        tapListener = null

        super.onDetachedFromWindow()
    }
}
