/*
 * Three-column PIN-confirmation keypad. The ten digits are shuffled when the Koin-provided
 * ContentView reports ready, and a clear key and a backspace then fill the bottom row.
 */
package com.daltabex.payway.ui.widget.keypad

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.keypad.KeyPadAdapter
import com.daltabex.payway.core.ui.view.keypad.KeyPadAdapter.KeyPadType
import com.daltabex.payway.core.ui.view.keypad.PinKeyPad
import app.ui.list.IconKeyPadItem
import app.ui.list.KeyItem
import app.ui.list.TextItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.preferences.ContentView
import java.util.Collections

class ConfirmPinKeyPad(context: Context, attrs: AttributeSet?) : PinKeyPad(context, attrs), KoinComponent {

    override fun createAdapter(): KeyPadAdapter {
        keyPadItems.addAll(items)
        return KeyPadAdapter(
            items = keyPadItems,
            type = KeyPadType.CONFIRM_PIN,
            callback = this,
            spanCount = 3
        )
    }

    /**
     * Each read builds a new list and may reshuffle it; createAdapter reads it once. Unshuffled,
     * the twelve items form the rows 1 2 3, 4 5 6, 7 8 9, C 0 ⌫. Because C is inserted at index 9
     * after shuffling, it stays bottom-left whatever the digit order.
     */
    override val items: List<KeyItem> get() {
        val items: MutableList<KeyItem> = arrayListOf(
            TextItem(KeyEvent.KEYCODE_1, "1"),
            TextItem(KeyEvent.KEYCODE_2, "2"),
            TextItem(KeyEvent.KEYCODE_3, "3"),
            TextItem(KeyEvent.KEYCODE_4, "4"),
            TextItem(KeyEvent.KEYCODE_5, "5"),
            TextItem(KeyEvent.KEYCODE_6, "6"),
            TextItem(KeyEvent.KEYCODE_7, "7"),
            TextItem(KeyEvent.KEYCODE_8, "8"),
            TextItem(KeyEvent.KEYCODE_9, "9"),
            TextItem(KeyEvent.KEYCODE_0, "0")
        )

        if (get<ContentView>().isReady()) {
            Collections.shuffle(items)
        }

        items.add(9, TextItem(-100, "C"))
        items += IconKeyPadItem(KeyEvent.KEYCODE_DEL, R.drawable.ic_backspace)
        return items
    }

    /**
     * Passes the flag as adapter.selected and rebinds every key so each one redraws with it.
     */
    fun setEnableHaptic(isEnabled: Boolean) {
        adapter.selected = isEnabled
        adapter.notifyItemRangeChanged(0, adapter.items.size)
    }
}
