/*
 * Turns a null string into an empty string and leaves other strings unchanged.
 */
package app.crypto2

object NullToEmptyFunction : (String?) -> String {
    override operator fun invoke(value: String?): String = value ?: ""
}
