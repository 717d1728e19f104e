/*
 * Holds the text typed on a key pad and routes each key press from the grid through the lock check
 * and the interceptor into updateText, which applies the optional formatter and then tells the
 * listener. The view stacks a RecyclerView grid under a centred ProgressBar. showLoading locks the
 * keys and shows the bar, and reset clears the text and undoes both. Subclasses supply the adapter
 * and may change the column count and the maximum length. applyAttributes, hasDecimalKey and
 * createAdapter are called from the base constructor, so their overrides run before the subclass's
 * own property initializers.
 */
package app.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltabex.payway.core.ui.view.keypad.KeyPadAdapter
import format.TextFormatter
import keypad.KeyInput
import keypad.KeyPress

/**
 * A grid of keys that edits a short text: a text key appends its text up to getTextMaxLength(),
 * delete removes the last character and "C" (KEY_CODE_CLEAR) clears it all. The text change
 * listener hears every change.
 */
abstract class BaseKeyPad(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), OnItemClick<KeyItem> {

    /**
     * onPinChanged receives the whole stored text after each notifying change, including a clear
     * to empty text.
     */
    interface TextChangeListener {
        fun onPinChanged(pin: CharSequence)
    }

    /**
     * When this is null, changes are not reported; only updateText with notifyListeners true calls
     * it.
     */
    var textChangeListener: TextChangeListener? = null

    /** The keys in grid order; createAdapter fills it. */
    val keyPadItems: MutableList<KeyItem> = ArrayList()

    /** The text entered so far. */
    var text: CharSequence = ""
        private set

    /**
     * Backs inputEnabled and is written only by onKeysEnabled and onKeysDisabled, which
     * setInputEnabled calls so that it stays in step with the adapter's dimmed state.
     */
    private var isInputAccepted = true

    /** When set, every new text passes through it and a refused change keeps the old text. */
    var textFormatter: TextFormatter? = null

    /** When set, a key press it does not accept is ignored. */
    var keyPadInterceptor: KeyInput.Filter? = null

    /** False while the keys are locked; presses are then ignored. */
    val inputEnabled: Boolean get() = isInputAccepted

    /**
     * The grid fills the pad, and the progress bar is added after it, so the bar draws on top of
     * the keys, centred.
     */
    private val keyList = RecyclerView(context)
    private val progressBar = ProgressBar(context)

    /**
     * Assigned once in init from createAdapter and shared with the grid; setInputEnabled toggles
     * its enabled flag.
     */
    val adapter: KeyPadAdapter

    init {
        // Runs first so that subclass attributes can affect hasDecimalKey, and so the column count
        // read on the next line.
        applyAttributes(attrs)
        keyList.layoutManager = GridLayoutManager(context, if (hasDecimalKey()) 4 else 3)
        keyList.overScrollMode = OVER_SCROLL_NEVER
        addView(keyList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        progressBar.visibility = GONE
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // createAdapter runs only after both child views are added, and the adapter is attached to
        // the grid last.
        adapter = createAdapter()
        keyList.adapter = adapter
    }

    /** Builds the adapter over keyPadItems; called once, while the view is constructed. */
    abstract fun createAdapter(): KeyPadAdapter

    /** Reads the pad's own XML attributes; this base class has none. */
    open fun applyAttributes(attrs: AttributeSet?) {}

    /**
     * There is no limit by default; a subclass that overrides this makes key presses that would
     * pass the limit be dropped.
     */
    open fun getTextMaxLength(): Int = Int.MAX_VALUE

    /** A pad with a decimal key has four columns, one without it three. */
    open fun hasDecimalKey(): Boolean = true

    override fun onItemClick(item: KeyItem) {
        // A locked pad, after showLoading or setInputEnabled(false), drops presses before the
        // interceptor sees them.
        if (!isInputAccepted) return
        // Only an explicit false refuses the press; a null interceptor lets every key through.
        if (keyPadInterceptor?.accepts(KeyPress(item.keyCode)) == false) return
        when {
            // Delete on empty text does nothing and notifies no one.
            item.keyCode == KeyEvent.KEYCODE_DEL ->
                if (text.isNotEmpty()) updateText(text.subSequence(0, text.length - 1), true)
            // Clear always notifies, even when the text is already empty.
            item.keyCode == KEY_CODE_CLEAR -> updateText("", true)
            item is TextItem ->
                if (text.length + item.text.length <= getTextMaxLength()) {
                    updateText(text.toString() + item.text, true)
                }
        }
    }

    /** Replaces the text; the listener hears it only when notifyListeners is true. */
    open fun updateText(text: CharSequence, notifyListeners: Boolean) {
        // The formatter gets both the old text and the proposed text; if it returns null, the
        // unformatted proposed text is stored.
        this.text = textFormatter?.format(this.text, text) ?: text
        if (notifyListeners) {
            // The listener gets the stored text, so it sees the formatter's result rather than the
            // raw key input.
            textChangeListener?.onPinChanged(this.text)
        }
    }

    /** Clears the text and tells the listener. */
    fun resetInput() {
        updateText("", true)
    }

    /** Back to the start state: no text, the keys enabled and no progress indicator. */
    fun reset() {
        resetInput()
        setInputEnabled(true)
        hideLoading()
    }

    /** Shows the keys enabled or greyed out and accepts or ignores presses accordingly. */
    fun setInputEnabled(enabled: Boolean) {
        // Every key is redrawn so that each picks up the new enabled state and its dimming.
        adapter.enabled = enabled
        adapter.notifyItemRangeChanged(0, adapter.items.size)
        if (enabled) onKeysEnabled() else onKeysDisabled()
    }

    fun onKeysEnabled() {
        isInputAccepted = true
    }

    fun onKeysDisabled() {
        isInputAccepted = false
    }

    /** Locks the keys and shows a progress indicator over them. */
    fun showLoading() {
        // Locking goes through setInputEnabled so the keys are also dimmed; hideLoading does not
        // unlock them, but reset does.
        setInputEnabled(false)
        progressBar.visibility = VISIBLE
    }

    /** Hides the progress indicator; the keys stay as they are. */
    fun hideLoading() {
        progressBar.visibility = GONE
    }

    fun setCustomBackground(@ColorRes colorRes: Int) {
        setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    companion object {
        /** Key code of the "C" key, which clears the text. */
        const val KEY_CODE_CLEAR = -100

        /**
         * A static entry point for Java callers. It clears the text and notifies like resetInput,
         * but leaves the lock and progress state as they are.
         */
        @JvmStatic
        fun resetKeyPad(keyPad: BaseKeyPad) {
            keyPad.resetInput()
        }
    }
}
