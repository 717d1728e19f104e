package app.format

/**
 * Tidies the Telegram values that outlets carry (group ids, the user guide link) before use.
 */
object TelegramIdFormatter {

    /** The value without surrounding whitespace; blank input gives an empty string. */
    @JvmStatic
    fun normalize(value: String): String = value.trim()
}
