/*
 * Wraps a fixed string as a ValueProvider, and toString returns that string.
 */
package app.text2

data class TextValue(private val value: String) : ValueProvider {
    override fun getValue(): String = value

    override fun toString(): String = value
}
