/*
 * When an animation ends, passes the PIN field's current text, or an empty string if it is null,
 * to a listener given at construction rather than one read from the field.
 */
package com.daltabex.payway.core.ui.view

import android.animation.Animator

class PinEntryNotifyListener (
        private val listener: PinEntryEditText.OnTextEnteredListener,
        private val editText: PinEntryEditText
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) { }

    override fun onAnimationEnd(animation: Animator) {
        listener.onTextEntered(editText.text ?: "")
    }

    override fun onAnimationCancel(animation: Animator) { }

    override fun onAnimationStart(animation: Animator) { }
}
