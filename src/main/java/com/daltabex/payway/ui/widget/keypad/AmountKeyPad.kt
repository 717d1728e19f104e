/*
 * Amount-entry keypad that fills a four-column KeyPadAdapter with digits, a decimal key and
 * arithmetic keys, and installs a TextFormatter and an AmountKeyFilter. It vibrates when a
 * non-empty update leaves the text unchanged. Callers can toggle the whole pad with activate and
 * deactivate, swap the decimal key per currency, and pass a haptic flag into the adapter.
 */
package com.daltabex.payway.ui.widget.keypad

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.util.AttributeSet
import android.view.KeyEvent
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.keypad.KeyPadAdapter
import com.daltabex.payway.core.ui.view.keypad.KeyPadAdapter.KeyPadType
import format.TextFormatter
import haptics.HapticPatterns
import app.dispatch.AmountKeyFilter
import app.ui.list.BaseKeyPad
import app.ui.list.IconKeyPadItem
import app.ui.list.KeyItem
import app.ui.list.TextItem

class AmountKeyPad(context: Context, attrs: AttributeSet?) : BaseKeyPad(context, attrs) {


    var hapticEnabled = false

    override fun createAdapter(): KeyPadAdapter {
        keyPadItems.addAll(getItems())
        return KeyPadAdapter(
            items = keyPadItems,
            type = KeyPadType.AMOUNT,
            callback = this,
            spanCount = 4
        )
    }

    override fun applyAttributes(attrs: AttributeSet?) {
        // super runs first, so the formatter and filter set here replace any it assigned.
        super.applyAttributes(attrs)
        textFormatter = TextFormatter()
        keyPadInterceptor = AmountKeyFilter(this)
    }

    /**
     * Sixteen items in four columns give the rows 1 2 3 %, 4 5 6 ×, 7 8 9 −, and . 0 ⌫ +. Index 12
     * is the decimal key that setCurrency swaps. The percentage key uses code -102, outside the
     * KeyEvent range.
     */
    private fun getItems() = listOf(
        TextItem(KeyEvent.KEYCODE_1, "1"),
        TextItem(KeyEvent.KEYCODE_2, "2"),
        TextItem(KeyEvent.KEYCODE_3, "3"),
        IconKeyPadItem(-102, R.drawable.ic_num_pad_percentage),
        TextItem(KeyEvent.KEYCODE_4, "4"),
        TextItem(KeyEvent.KEYCODE_5, "5"),
        TextItem(KeyEvent.KEYCODE_6, "6"),
        IconKeyPadItem(KeyEvent.KEYCODE_NUMPAD_MULTIPLY, R.drawable.ic_num_pad_multiply_divide),
        TextItem(KeyEvent.KEYCODE_7, "7"),
        TextItem(KeyEvent.KEYCODE_8, "8"),
        TextItem(KeyEvent.KEYCODE_9, "9"),
        IconKeyPadItem(KeyEvent.KEYCODE_NUMPAD_SUBTRACT, R.drawable.ic_num_pad_subtraction),
        TextItem(KeyEvent.KEYCODE_PERIOD, "."),
        TextItem(KeyEvent.KEYCODE_0, "0"),
        IconKeyPadItem(KeyEvent.KEYCODE_DEL, R.drawable.ic_num_pad_backspace),
        IconKeyPadItem(KeyEvent.KEYCODE_NUMPAD_ADD, R.drawable.ic_num_pad_addition)
    )

    override fun updateText(
        text: CharSequence,
        notifyListeners: Boolean
    ) {

        val oldValue = this.text
        super.updateText(text, notifyListeners)

        val newValue = this.text

        // Vibrates only when the argument is non-empty and the text equals its value from before
        // super.updateText. For example, text "12" both before and after the call gives a buzz; an
        // empty argument never does.
        val vibrateTriggered = text.isNotEmpty() && (oldValue == newValue)
        if (vibrateTriggered) {
            val v = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            if (v != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val effect = HapticPatterns.keyPressEffect()
                    v.vibrate(effect)
                } else {
                    v.vibrate(50) // 50 мс длинная вибрация
                }

            }
        }
    }

    /**
     * enabled changes before the notify, so every key rebinds in the disabled state. The
     * background then reads enabled, which is false here, giving alabaster.
     */
    fun deactivate() {
        adapter.enabled = false
        adapter.notifyItemRangeChanged(0, adapter.items.size)
        onKeysDisabled()
        setCustomBackground(if (adapter.enabled) R.color.white else R.color.alabaster)
    }

    /**
     * Mirror of deactivate: all keys rebind as enabled and the background resolves to white.
     */
    fun activate() {
        adapter.enabled = true
        adapter.notifyItemRangeChanged(0, adapter.items.size)
        onKeysEnabled()
        setCustomBackground(if (adapter.enabled) R.color.white else R.color.alabaster)
    }

    fun setCurrency(currency: String) {
        // KHR or the riel sign turns slot 12 into a "00" key with code -101; any other currency
        // restores "." there. Only that one item is re-bound.
        val newItem: KeyItem = if (currency == "KHR" || currency == "៛") {
            TextItem(-101, "00")
        } else {
            TextItem(KeyEvent.KEYCODE_PERIOD, ".")
        }

        adapter.items[12] = newItem
        adapter.notifyItemChanged(12)
    }

    /**
     * The flag goes into adapter.selected, not hapticEnabled, and every key is rebound.
     */
    fun setEnableHaptic(isEnabled: Boolean) {
        adapter.selected = isEnabled
        adapter.notifyItemRangeChanged(0, adapter.items.size)
    }
    companion object {
        const val INITIAL_VALUE = 0
    }
}
