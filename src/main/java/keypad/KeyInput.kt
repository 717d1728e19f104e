/*
 * Groups the key pad's input types; here there is only a press filter.
 */
package keypad

/** Input from an on-screen key pad. */
interface KeyInput {

    /** Decides whether a key press reaches the pad; a rejected press changes nothing. */
    fun interface Filter {
        fun accepts(key: KeyPress): Boolean
    }
}
