/*
 * A frame layout wrapping a MessageFrameBinding whose message text comes from the first
 * DividerTextView styleable attribute. The text view is faded out when that attribute is empty or
 * missing, and faded in and filled otherwise.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.MessageFrameBinding
import app.ui2.fadeIn
import app.ui2.hideWithFade
import com.daltabex.payway.R

class DividerTextView(context: Context, attrs: AttributeSet) :
        FrameLayout(context, attrs) {

    private var text: CharSequence = ""
    /**
     * Declared lazy, but init reads it immediately, so the layout is inflated and attached to this
     * frame during construction.
     */
    private val binding: Lazy<MessageFrameBinding> =
            lazy { MessageFrameBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.DividerTextView).run {
            text = getText(0) ?: ""
            if (text.isEmpty()) {
                binding.value.messageText.hideWithFade(false)
            } else {
                binding.value.messageText.fadeIn()
                setText(text)
            }
            recycle()
        }
    }

    /**
     * Both overloads only write the message text and leave its visibility unchanged.
     */
    fun setText(text: CharSequence) = binding.value.messageText.setText(text)
    fun setText(text: Int) = binding.value.messageText.setText(text)
}
