/*
 * When an animation on the PIN field ends, hands the field's text to that field's own text-entered
 * listener.
 */
package com.daltabex.payway.core.ui.view

import android.animation.Animator

class PinEntryAnimationListener (private val editText: PinEntryEditText) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) { }

    override fun onAnimationEnd(animation: Animator) {
        // Null text becomes an empty string, and nothing happens when the field has no listener
        // set.
        editText.onTextEnteredListener?.onTextEntered(editText.text ?: "")
    }

    override fun onAnimationCancel(animation: Animator) { }

    override fun onAnimationStart(animation: Animator) { }
}
