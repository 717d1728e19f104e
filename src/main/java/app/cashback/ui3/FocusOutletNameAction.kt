/*
 * Focuses the fragment's layout3 field and moves its cursor to the end.
 */
package app.cashback.ui3

import app.cashier.ui.focusAndMoveCursorToEnd

class FocusOutletNameAction(private val fragment: AddOutletFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.layout3.focusAndMoveCursorToEnd()
    }
}
