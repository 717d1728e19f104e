/*
 * Pads and listeners dispatch on keyCode alone to pick delete, clear or text.
 */
package app.ui.list

/** A key of a key pad; keyCode is a KeyEvent code or a pad-specific negative code. */
interface KeyItem {
    val keyCode: Int
}
