/*
 * Turns a long press on the delete key into a clear: it sends the holder's listener a new TextItem
 * with code KEY_CODE_CLEAR and empty text, so BaseKeyPad.onItemClick takes its clear branch.
 */
package app.ui.list

import android.view.KeyEvent
import android.view.View

/**
 * Long press on a key pad key: holding the delete key clears the whole text, as the "C" key does.
 * Other keys do not handle long presses.
 */
class KeyItemLongClickListener(
    private val holder: ItemHolder,
    private val item: KeyItem,
    private val kind: Int,
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // Returning false leaves long presses on other keys unhandled.
        if (item.keyCode != KeyEvent.KEYCODE_DEL) return false
        holder.listener.onItemClick(TextItem(BaseKeyPad.KEY_CODE_CLEAR, ""))
        return true
    }
}
