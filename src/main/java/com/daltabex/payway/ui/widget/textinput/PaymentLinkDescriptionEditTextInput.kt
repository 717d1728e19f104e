/*
 * A framed multi-line description input with a thumbnail chooser and a character counter.
 * Construction inflates the layout and binds its four required children, then applies the hint,
 * max length and gravity from XML attributes to the inner text field. Focus changes swap the
 * frame's stroke drawable, and a MultiModeTextWatcher is attached to the field. The text property
 * returns the field's trimmed text with repeated line breaks collapsed, while setText,
 * setThumbnail and the two thumbnail listener setters forward to the bound views.
 */
package com.daltabex.payway.ui.widget.textinput

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.BidiFormatter
import app.auth.form.MultiModeTextWatcher
import app.onboarding.ContextSupplier
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.AutoHideTextView
import com.daltabex.payway.ui.widget.ImageChooserView
import com.google.android.material.textfield.TextInputEditText
import app.ui.binding.ImageChooserFormBinding
import app.cashier.ui.getTrimmedEditText
import java.io.File
import app.ui2.MultiTouchListener
import app.ui2.getDimenPixels
import views.ViewFinder

class PaymentLinkDescriptionEditTextInput(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Wraps the counter text so its numbers keep their order when the surrounding text direction
     * differs.
     */
    private val formatter = BidiFormatter.getInstance()
    private val binding = getViewBinding()
    private var hint: CharSequence? = null
    var maxLength: Int = 0
    private var gravity: Int = 0

    init {
        val lengthWatcher = MultiModeTextWatcher(this, ContextSupplier(2, this))

        // The hint and max length come from the view's attributes. A missing max length reads
        // as 0, which disables both the counter and the filter.
        context.obtainStyledAttributes(attrs, R.styleable.PaymentLinkDescriptionEditTextInput).apply {
            hint = getText(R.styleable.PaymentLinkDescriptionEditTextInput_android_hint)
            maxLength = getInteger(R.styleable.PaymentLinkDescriptionEditTextInput_android_maxLength, 0)
            recycle()
        }

        // Gravity is read as a raw integer from the android namespace, so an absent attribute
        // gives 0.
        gravity = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "gravity", 0)

        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val verticalPadding = context.getDimenPixels(R.dimen.space_8dp)
        // The frame takes this view's start and end padding, but its top and bottom padding are
        // replaced by the 8dp dimension.
        binding.contentLayout.setPadding(paddingStart, verticalPadding, paddingEnd, verticalPadding)
        binding.contentLayout.setBackgroundResource(R.drawable.shape_edit_text_input_stroke_no_focus)

        with(binding.inputField) {
            this.hint = this@PaymentLinkDescriptionEditTextInput.hint
            gravity = this@PaymentLinkDescriptionEditTextInput.gravity

            // With maxLength 200 and an empty field, the counter is formatted with 0 and 200 and
            // the filter blocks input past 200 characters.
            if (maxLength > 0) {
                val length = length()
                updateCounter(length)
                filters = arrayOf(lengthFilter)
            }

            // Focus swaps between the focused and unfocused stroke drawables on the content
            // layout.
            setOnFocusChangeListener { _, hasFocus -> setTextInputStrokeColor(hasFocus) }
            addTextChangedListener(lengthWatcher)
            clearFocus()

            setOnTouchListener(MultiTouchListener(0, this))
        }
    }

    /**
     * Each read builds a new filter from the current maxLength; changing maxLength later does not
     * replace a filter that is already installed.
     */
    private val lengthFilter
        get() = InputFilter.LengthFilter(maxLength)

    private fun getViewBinding(): ImageChooserFormBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.view_edit_text_input_payment_link_description, this, false)

        addView(view)

        // Tracks the first child that could not be found
        var missingId = R.id.editText
        val editText = ViewFinder.findChildViewById<TextInputEditText>(view, R.id.editText)
        if (editText != null) {
            missingId = R.id.inputFrame
            val inputFrame = ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.inputFrame)
            if (inputFrame != null) {
                missingId = R.id.thumbnailPicker
                val thumbnailPicker = ViewFinder.findChildViewById<ImageChooserView>(view, R.id.thumbnailPicker)
                if (thumbnailPicker != null) {
                    missingId = R.id.txtCounter
                    val txtCounter = ViewFinder.findChildViewById<AutoHideTextView>(view, R.id.txtCounter)
                    if (txtCounter != null) {
                        return ImageChooserFormBinding(view as ConstraintLayout, editText, inputFrame, thumbnailPicker, txtCounter)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setTextInputStrokeColor(isFocused: Boolean) {
        binding.contentLayout.setBackgroundResource(
                if (isFocused) R.drawable.shape_edit_text_input_stroke_focus else R.drawable.shape_edit_text_input_stroke_no_focus
        )
    }

    fun updateCounter(length: Int) {
        val validLength = if (length == 0) 0 else length
        // The pattern receives the current length and maxLength, and the result is written to the
        // binding's hintText view.
        val pattern = context.getString(R.string.character_counter_pattern, validLength, maxLength)
        binding.hintText.text = formatter.unicodeWrap(pattern).toString()
    }

    // Collapses every run of line breaks into a single one
    val text: String
        get() = Regex("[\\n]{2,}").replace(binding.inputField.getTrimmedEditText(), "\n")

    fun setOnClearThumbnailClickListener(listener: OnClickListener) {
        binding.imageChooser.setOnClearThumbnailClickListener(listener)
    }

    fun setOnThumbnailClickListener(listener: OnClickListener) {
        binding.imageChooser.setOnThumbnailClickListener(listener)
    }

    fun setText(text: CharSequence) {
        binding.inputField.setText(text)
    }

    fun setThumbnail(file: File) {
        binding.imageChooser.setImage(file)
    }
}
