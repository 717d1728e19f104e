/*
 * Wraps a single key code and returns it unchanged.
 */
package keypad

/** One press of an on-screen key, identified by its key code (KeyEvent codes, or the pad's own negative ones). */
class KeyPress(private val code: Int) {
    fun keyCode(): Int = code
}
