/*
 * Predicts the field's text after a digit key press by replacing the current selection with that
 * digit, and consumes the key when the resulting number exceeds maxAmount.
 */
package app.input

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

/**
 * Keeps typed amounts within [maxAmount]: a digit key that would make the field's amount larger
 * is consumed. With no maximum every key passes.
 */
class AmountKeyListener(private val maxAmount: Double?) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        val max = maxAmount ?: return false
        if (event.action != KeyEvent.ACTION_DOWN || v !is EditText) return false
        // event.number gives the key's digit; keys that are not digits pass untouched.
        val digit = event.number.takeIf { it in '0'..'9' } ?: return false
        val text = v.text ?: return false
        val start = v.selectionStart.coerceAtLeast(0)
        // With a caret and no selection, start equals end and the digit is inserted. For example,
        // "99" with the caret at the end and a max of 100 gives 999, so the key is consumed.
        val end = v.selectionEnd.coerceAtLeast(start)
        val result = StringBuilder(text).replace(start, end, digit.toString()).toString()
        // Text that does not parse as a number is left alone.
        val amount = result.toDoubleOrNull() ?: return false
        return amount > max
    }
}
