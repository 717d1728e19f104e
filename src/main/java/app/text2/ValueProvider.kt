/*
 * A single-method source of a string, read through getValue.
 */
package app.text2

/** Supplies a text value. */
interface ValueProvider {
    fun getValue(): String
}
