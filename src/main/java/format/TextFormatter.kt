package format

/**
 * Keeps a key pad's amount well formed: digits with at most one decimal point and at most
 * [maxDecimals] digits after it, without leading zeros before other digits. A proposed text that
 * breaks these rules is refused and the current text stays.
 */
class TextFormatter(private val maxDecimals: Int = 2) {

    fun format(current: CharSequence, proposed: CharSequence): CharSequence {
        val text = proposed.toString()
        // An empty text is accepted, so the field can be cleared.
        if (text.isEmpty()) return text
        if (text.count { it == '.' } > 1) return current
        if (text.any { !it.isDigit() && it != '.' }) return current
        val point = text.indexOf('.')
        // With maxDecimals 2, "1.234" has its point at index 1, and 5 - 1 - 1 = 3 decimals, so it
        // is refused.
        if (point >= 0 && text.length - point - 1 > maxDecimals) return current
        val whole = if (point >= 0) text.substring(0, point) else text
        // "05" is refused, while "0" and "0.5" pass.
        if (whole.length > 1 && whole.startsWith("0")) return current
        // ".5" is accepted and becomes "0.5".
        return if (text.startsWith(".")) "0$text" else text
    }
}
