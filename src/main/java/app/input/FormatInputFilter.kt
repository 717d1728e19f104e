/*
 * Builds the text an edit would produce and lets the edit through only when the whole result is an
 * amount.
 */
package app.input

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps an amount field in number form: digits with at most one decimal point and at most two
 * digits after it. An edit that would break that form is rejected ("" keeps the old text).
 */
class FormatInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        destStart: Int,
        destEnd: Int
    ): CharSequence? {
        val result = StringBuilder(dest).replace(destStart, destEnd, source.subSequence(start, end).toString())
        // null keeps the edit as typed. An empty result matches, so clearing the field works,
        // while for example "12.345" is rejected.
        return if (AMOUNT.matches(result)) null else ""
    }

    private companion object {
        val AMOUNT = Regex("\\d*(\\.\\d{0,2})?")
    }
}
