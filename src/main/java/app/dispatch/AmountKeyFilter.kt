/*
 * Gates key presses on the pad's input state, which is read again on every call, so turning input
 * off stops keys at once.
 */
package app.dispatch

import com.daltabex.payway.ui.widget.keypad.AmountKeyPad
import keypad.KeyInput
import keypad.KeyPress

/**
 * Key filter of the amount pad (the pad's branch of the merged DelegatingCallback): a key passes
 * only while the pad accepts input, and key code 67 is always rejected.
 */
class AmountKeyFilter(private val keyPad: AmountKeyPad) : KeyInput.Filter {

    override fun accepts(key: KeyPress): Boolean = keyPad.inputEnabled && key.keyCode() != 67
}
