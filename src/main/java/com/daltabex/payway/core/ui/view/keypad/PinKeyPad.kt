/*
 * A PIN keypad that takes up to 4 digits and has no decimal key. It builds a SETUP_PIN adapter
 * with three columns and itself as the click callback. Keys run 1 to 9, then C, 0 and backspace,
 * which makes four rows of three.
 */
package com.daltabex.payway.core.ui.view.keypad

import app.ui.list.BaseKeyPad
import app.ui.list.IconKeyPadItem
import app.ui.list.KeyItem
import app.ui.list.TextItem
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.daltabex.payway.R

open class PinKeyPad @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : BaseKeyPad(context, attrs) {
    override fun getTextMaxLength() = 4

    override fun hasDecimalKey() = false

    override fun createAdapter(): KeyPadAdapter {
        // Each call appends another full set of keys, so calling this twice would show every key
        // twice.
        keyPadItems.addAll(items)

        // The span count of 3 is not passed on, because the adapter gives spanCount only to AMOUNT
        // holders.
        return KeyPadAdapter(keyPadItems, KeyPadAdapter.KeyPadType.SETUP_PIN, this, 3)
    }

    /**
     * A new list is built on every read. Subclasses can override this to change the keys.
     */
    open val items: List<KeyItem> get() = listOf(
        TextItem(KeyEvent.KEYCODE_1, "1"),
        TextItem(KeyEvent.KEYCODE_2, "2"),
        TextItem(KeyEvent.KEYCODE_3, "3"),
        TextItem(KeyEvent.KEYCODE_4, "4"),
        TextItem(KeyEvent.KEYCODE_5, "5"),
        TextItem(KeyEvent.KEYCODE_6, "6"),
        TextItem(KeyEvent.KEYCODE_7, "7"),
        TextItem(KeyEvent.KEYCODE_8, "8"),
        TextItem(KeyEvent.KEYCODE_9, "9"),
        // The "C" key uses a custom code, not an Android key code
        TextItem(-100, "C"),
        TextItem(KeyEvent.KEYCODE_0, "0"),
        IconKeyPadItem(KeyEvent.KEYCODE_DEL, R.drawable.ic_backspace),
    )
}
