/*
 * Wraps an inflated search layout in a FrameLayout and routes its events. A TextWatcher on the
 * input field shows or hides the clear button on every change. Then, unless changes are ignored or
 * the mode is NOT_YET_READY, it sends the text to listener and onSearchBoxTextChanged. The clear
 * button, start icon and keyboard action each end in a text reset, a collapse or a listener call.
 * setMode and setSearchBoxEnable both write the field's focusability, so whichever is called later
 * wins.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.ui.binding.SearchInputBinding
import app.ui2.fadeIn
import app.ui2.hideWithFade

/**
 * A one-line search field with a start icon, a clear button and a progress bar. Text changes go to
 * the [Listener] and the [OnSearchListener]; the clear button empties the field.
 */
class SearchBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** NOT_YET_READY: the field shows a status text and takes no input; ENTERING_TEXT: normal input. */
    enum class Mode { NOT_YET_READY, ENTERING_TEXT }

    interface Listener {
        fun onCancel()
        fun onQueryChanged(text: String)

        /** The keyboard's search action; nothing by default. */
        fun onSearchSubmitted() {}
    }

    fun interface OnClearListener {
        fun onClear()
    }

    interface OnSearchListener {
        fun onTextChanged(text: String)
        fun onCleared()
    }

    @JvmField
    val binding: SearchInputBinding = SearchInputBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmField
    var clickListener: View.OnClickListener? = null

    @JvmField
    var clearListener: OnClearListener? = null

    @JvmField
    var searchListener: OnSearchListener? = null

    private var listener: Listener? = null

    /** False until the first text change has been seen, so the initial text is not dispatched. */
    var isReady: Boolean = false

    /** While true, text changes update the clear button but reach no listener. */
    var ignoreTextChanges: Boolean = false

    var mode: Mode = Mode.ENTERING_TEXT
        private set

    /**
     * Never null: a field with no text reads as an empty string.
     */
    val text: String
        get() = binding.inputField.text?.toString().orEmpty()

    init {
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val value = text
                // Runs before the guard below, so the clear button follows the text even while
                // changes are ignored or the box is not ready.
                if (value.isEmpty()) binding.clearButton.hideWithFade(false) else binding.clearButton.fadeIn()
                if (ignoreTextChanges || mode != Mode.ENTERING_TEXT) return
                if (!isReady) {
                    isReady = true
                }
                listener?.onQueryChanged(value)
                onSearchBoxTextChanged(value)
            }
        })
        // Taps on the field go to clickListener, which setEditTextOnClickListener also sets.
        binding.inputField.setOnClickListener { v -> clickListener?.onClick(v) }
        binding.clearButton.setOnClickListener {
            // Setting empty text runs the watcher, which hides the button and, unless changes are
            // ignored, sends an empty query to onQueryChanged before clearListener is told.
            binding.inputField.setText("")
            clearListener?.onClear()
        }
        binding.searchIcon.setOnClickListener {
            // The start icon closes the search while text is being entered.
            if (mode == Mode.ENTERING_TEXT) {
                collapse()
                listener?.onCancel()
            }
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setEditTextOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    /** [listener] receives the text when the keyboard's search or done action is pressed. */
    fun setOnImeActionSearchOrDoneListener(listener: (String) -> Unit) {
        // Returning true consumes the search or done action; any other action returns false and
        // keeps its default handling.
        binding.inputField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                // The text is handed over before the keyboard is hidden.
                listener(text)
                collapse()
                true
            } else {
                false
            }
        }
    }

    fun setColorStartIcon(@ColorRes colorRes: Int) {
        ImageViewCompat.setImageTintList(
            binding.searchIcon,
            ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
        )
    }

    fun setHint(@StringRes hintRes: Int) {
        binding.inputField.setHint(hintRes)
    }

    fun setHint(hint: CharSequence?) {
        binding.inputField.hint = hint
    }

    /**
     * Only the mode and focusability change; the text and the clear button stay as they are.
     */
    fun setMode(mode: Mode) {
        this.mode = mode
        val entering = mode == Mode.ENTERING_TEXT
        binding.inputField.isFocusable = entering
        binding.inputField.isFocusableInTouchMode = entering
    }

    fun setProgressBarVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A disabled box takes no input; taps then reach this view's own click listener. */
    fun setSearchBoxEnable(enabled: Boolean) {
        binding.inputField.isEnabled = enabled
        binding.inputField.isFocusable = enabled
        binding.inputField.isFocusableInTouchMode = enabled
    }

    /** Drops focus from the field and hides the keyboard. */
    fun collapse() {
        // Clearing focus does not close the keyboard by itself, so it is hidden separately.
        binding.inputField.clearFocus()
        hideKeyboard()
    }

    fun hideKeyboard() {
        // Nothing happens when the service is unavailable.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(binding.inputField.windowToken, 0)
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0
    }
}
