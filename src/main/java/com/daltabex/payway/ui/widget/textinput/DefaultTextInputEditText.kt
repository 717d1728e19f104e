/*
 * A TextInputEditText subclass whose overrides only forward to the base class, so key handling
 * before the input method is unchanged. OnKeyPreImeListener declares no methods.
 */
package com.daltabex.payway.ui.widget.textinput

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText

class DefaultTextInputEditText(context : Context, attrs : AttributeSet?) : TextInputEditText(context, attrs) {

    override fun onDetachedFromWindow() {

        super.onDetachedFromWindow()
    }

    // The listener is accepted but not stored
    fun setOnKeyPreImeListener(listener : OnKeyPreImeListener) {

    }

    interface OnKeyPreImeListener

    override fun onKeyPreIme(keyCode : Int, keyEvent : KeyEvent?) : Boolean {

        return super.onKeyPreIme(keyCode, keyEvent)
    }
}
