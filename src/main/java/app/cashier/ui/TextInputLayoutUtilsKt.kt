@file:JvmName("TextInputLayoutUtilsKt")

package app.cashier.ui

import android.text.Editable
import android.view.Gravity
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.text.stripZeroWidthSpaces
import textwatcher.TextWatcherAdapter

//TextInputLayout, TextInputEditText functional type enhancements

/**
 * This function adds an [editorCallback] to
 * [TextInputEditText]'s keyboard done button.
 */
fun TextInputLayout.setEditorActionCallback(editorCallback: () -> Unit) {
    editText?.setOnEditorActionListener(EditorDoneListener(editorCallback))
}

/**
 * This function binds show/hide end icon on
 * any text changes of [TextInputEditText].
 * Visible if the text is not empty
 */
fun TextInputLayout.bindEndIconVisibility() {
    // Starts hidden because the watcher reacts only to later edits, so text already present does
    // not show the icon.
    isEndIconVisible = false
    editText?.addTextChangedListener(object : TextWatcherAdapter({ context }) {
        override fun afterTextChanged(editable: Editable) {
            super.afterTextChanged(editable)
            val visible = editable.isNotEmpty()
            isEndIconVisible = visible
        }
    })
}

fun TextInputLayout.findStartIconContainer(): LinearLayout? {

    // Throws ClassCastException if the first child is not a FrameLayout. Returns the first
    // LinearLayout child, or null when there is none.
    val frameContainer = getChildAt(0) as FrameLayout
    repeat(frameContainer.childCount) { index ->
        val child = frameContainer.getChildAt(index)
        //can be other views(ViewStub) too
        if (child is LinearLayout) {
            return child
        }
    }

    return null
}

fun TextInputLayout.updateStartIconMargin(margin: (MarginLayoutParams) -> Unit) {
    val startContainer = findStartIconContainer()
    if (startContainer != null) {
        // The start icon is taken to be the container's first child; its params must be
        // MarginLayoutParams or the cast throws.
        val startIconView = startContainer.getChildAt(0)
        if (startIconView != null) {
            // Reassigning the params requests a new layout, so the changed margin is applied.
            val marginLayoutParams = startIconView.layoutParams as MarginLayoutParams
            //pass margin callback to update
            margin(marginLayoutParams)
            //apply margin
            startIconView.layoutParams = marginLayoutParams
        }
    }
}

fun TextInputLayout.applyStartIconLayout() {
    //update start icon margin, make it appear on top
    updateStartIconMargin(TopMarginSetter)
    // TopMarginSetter sets 8 raw pixels, not a density-scaled value.
    updateStartIconGravity(StartIconGravitySetter(Gravity.TOP))
}

/**
 * Utility set gravity callback
 */
private typealias GravityCallback = LinearLayout.LayoutParams.() -> Unit

/**
 * Apply start icon linear layout gravity
 */
private class StartIconGravitySetter(val gravity: Int) : (LinearLayout.LayoutParams) -> Unit {
    override fun invoke(layoutParams: LinearLayout.LayoutParams) {
        layoutParams.gravity = gravity
    }

}

/**
 * This function updates start icon linear layout gravity of TextInputLayout
 */
private fun TextInputLayout.updateStartIconGravity(gravity: GravityCallback) {

    val startIconContainer = findStartIconContainer()

    if (startIconContainer != null) {

        val startIconView = startIconContainer.getChildAt(0)
        if (startIconView != null) {
            // The icon sits in a LinearLayout, so its params are expected to be
            // LinearLayout.LayoutParams.
            val linearLayoutParams = startIconView.layoutParams as LinearLayout.LayoutParams
            //pass gravity callback to update
            gravity(linearLayoutParams)
            //apply gravity
            startIconView.layoutParams = linearLayoutParams
        }
    }
}

fun TextInputLayout.setLayoutText(text: CharSequence) {
    editText?.setText(text)
}

/**
 * Retrieves the text of this [TextInputEditText] passed through [stripZeroWidthSpaces]
 */
fun TextInputEditText.getTrimmedEditText(): String {
    // A null text becomes the string "null" before stripping.
    return text.toString().stripZeroWidthSpaces()
}

/**
 * Returns "" when there is no edit text, unlike getTrimmedLayoutText.
 */
fun TextInputLayout.getTextOrEmpty(): String = editText?.text?.toString() ?: ""

/**
 * Retrieves the text of this [TextInputLayout] passed through [stripZeroWidthSpaces]
 */
fun TextInputLayout.getTrimmedLayoutText(): String {
    // With no edit text the template yields "null", not an empty string.
    return "${editText?.text}".stripZeroWidthSpaces()
}

/** The same text as [TextInputLayout.getTrimmedLayoutText], for callers that pass the layout. */
@JvmName("getTrimmedLayoutTextOf")
fun getTrimmedLayoutText(layout: TextInputLayout): String = layout.getTrimmedLayoutText()

fun TextInputEditText.getPlainText(): String {
    return text.toString()
}

/**
 * Text change dismisses error
 */
fun TextInputLayout.bindErrorClearing() {
    editText?.addTextChangedListener(object : TextWatcherAdapter({ context }) {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Runs on every change, including programmatic setText calls.
            error = ""
            isErrorEnabled = false
        }
    })
}

/**
 * Requests focus and moves cursor to end
 */
fun TextInputLayout.focusAndMoveCursorToEnd() {
    editText?.let { editText ->
        editText.requestFocus()
        // Places the cursor after the last character; does nothing when there is no edit text.
        editText.setSelection(editText.text.length)
    }
}

/**
 * The field's text without leading and trailing whitespace; empty when it holds none.
 */
fun android.widget.EditText.trimmedText(): String = text?.toString().orEmpty().trim()
