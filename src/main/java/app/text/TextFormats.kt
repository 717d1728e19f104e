/*
 * Gives Java callers static access to the package's text helpers, each method forwarding to the
 * matching top-level function or extension where the behaviour lives. Only formatInteger adds a
 * rule of its own. The three pattern fields hold one combining-marks pattern under three names:
 * two as the raw pattern and one wrapped in a TextPattern.
 */
package app.text

import app.util.formatCurrencySymbol

/**
 * The text formatters of this package as static calls, for callers that write
 * TextFormatUtils.formatInteger(text) instead of the extension form.
 */
object TextFormatUtils {

    @JvmField
    val combiningMarksPattern = app.text.combiningMarksPattern

    /** The same pattern, as the map's city name cleanup names it. */
    @JvmField
    val accentRegex = app.text.combiningMarksPattern

    /** The same pattern as a named TextPattern: the marks left after accents are split off. */
    @JvmField
    val stripAccentsForm = app.format.TextPattern(app.text.combiningMarksPattern)

    /** The amount with its currency symbol (see formatCurrencySymbol). */
    @JvmStatic
    fun formatAmount(amount: Double, currency: String, showSign: Boolean): CharSequence =
        amount.formatCurrencySymbol(currency, showSign)

    /** Null text reads as "0". */
    @JvmStatic
    fun formatInteger(text: String?): String = text?.formatInteger() ?: "0"

    @JvmStatic
    fun formatDecimal(text: String): String = text.formatDecimal()

    @JvmStatic
    fun groupWithSpaces(text: String): String = text.groupWithSpaces()

    @JvmStatic
    fun stripZeroWidthSpaces(text: String): String = text.stripZeroWidthSpaces()

    /**
     * The default comes first and the text second, matching the top-level function this forwards
     * to.
     */
    @JvmStatic
    fun parseIntOrDefault(defaultValue: Int, next: String?): Int = app.text.parseIntOrDefault(defaultValue, next)

    @JvmStatic
    fun isSafeText(text: String, allowKhmer: Boolean): Boolean = text.isSafeText(allowKhmer)
}
