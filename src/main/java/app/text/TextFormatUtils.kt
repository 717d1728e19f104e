/*
 * String and text helpers for display: DecimalFormat number formatting, bold small spans, digit
 * grouping, masking, zero-width space stripping and allow-list checks against a character regex.
 * Each function stands alone and shares no state with the others.
 */
package app.text

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import java.text.DecimalFormat
import java.text.ParseException
import java.util.regex.Pattern

@JvmField
val combiningMarksPattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()

fun String.formatDecimal(): String {
    val format = DecimalFormat("#,##0.##")
    val decimal = try {
        // Input that cannot be parsed becomes 0; otherwise at most two decimals are kept, so
        // "1234.567" gives "1,234.57".
        format.parse(this)
    } catch (e: NumberFormatException) {
        0.toDouble()
    } catch (e: ParseException) {
        0.toDouble()
    }
    val formatted = format.format(decimal)
    return formatted
}

fun String.formatCurrency(): String {
    // Always two decimals: "1234.5" gives "1,234.50", and unparseable input gives "0.00".
    val format = DecimalFormat("#,##0.00")
    val decimal = try {
        format.parse(this)
    } catch (e: NumberFormatException) {
        0.toDouble()
    } catch (e: ParseException) {
        0.toDouble()
    }
    val formatted = format.format(decimal)
    return formatted
}

fun String.formatInteger(): String {
    val format = DecimalFormat("#,###")
    // A parse failure returns "0"; "1234567" gives "1,234,567".
    return try {
        val decimal = format.parse(this)
        val formatted = format.format(decimal)
        formatted
    } catch (e: NumberFormatException) {
        "0"
    } catch (e: ParseException) {
        "0"
    }
}

fun CharSequence.createSmallBoldText(): SpannableString {
    return SpannableString(this).apply {
        // Bold and half size over the whole text; exclusive bounds keep text inserted at either
        // edge unstyled.
        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(RelativeSizeSpan(0.5f), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun String.groupWithSpaces(): String = buildString {
    toCharArray().forEachIndexed { index, next ->
        when {
            // A space goes before indices 3, 6, 9 and so on, counted from the left, so "1234567"
            // gives "123 456 7".
            index >= 3 &&
            index % 3 == 0 -> {
                append(' ')
                append(next)
            }
            else -> append(next)
        }
    }
}

/**
 * The name without its trailing company suffix, which the screens show separately: the last
 * [suffixLength] characters are dropped ("Acme Trading Co., Ltd." with 10 gives "Acme Trading").
 * A length of 0 keeps the whole text.
 */
fun String.fitToLength(suffixLength: Int): String = dropLast(suffixLength.coerceAtLeast(0))

fun String.firstToken(): String {
    // Splits on single spaces, so a leading space makes the first token empty.
    return split(
        " ", ignoreCase = false, limit = 0
    ).firstOrNull().orEmpty().trim()
}

fun parseIntOrDefault(defaultValue: Int, next: String?): Int {
    val intOrDefault = next?.toIntOrNull() ?: defaultValue
    return intOrDefault
}

// Characters at the given positions stay visible; all others are masked.
fun String.maskCharacters(
    positions: IntArray
): String {
    val positionArray: IntArray

    val length = this.length

    // With no positions given, indices 1 and length-2 stay visible: "abcdef" gives "•b••e•".
    positionArray = if (positions.isEmpty()) {
        val secondIndex = 1
        val secondToLastIndex = length - 2
        intArrayOf(secondIndex, secondToLastIndex)
    } else {
        positions
    }

    val toCharArray = this.toCharArray()
    val replacementChar = '•'
    toCharArray.forEachIndexed { index, c ->
        if (positionArray.any { it == index }) return@forEachIndexed
        else toCharArray[index] = replacementChar
    }
    val maskedText = String(toCharArray)
    return maskedText
}

fun String.stripZeroWidthSpaces(): String {
    val chars = charArrayOf('\u200b')
    // Zero-width spaces are removed only at the very start and end, and this happens before
    // whitespace trimming.
    val leadingTotal = asIterable().takeWhile { it in chars }.size
    val result = subSequence(
        startIndex = leadingTotal, endIndex = this.length
    ).toString().trimEnd { it in chars }.trim()
    return result
}

fun String.isSafeText(
    allowKhmer: Boolean
): Boolean {
    val allowedCharactersRegex = if (allowKhmer) {
        "^[a-zA-Z0-9._ \\u1780-\\u17DD\\u17E0-\\u17E9\\u17F0-\\u17F9\\u19E0-\\u19FF]*$"
    } else {
        "^[a-zA-Z0-9._ ]*$"
    }
    // The whole string must match the pattern; an empty string passes.
    val pattern = Pattern.matches(allowedCharactersRegex, this)
    return pattern
}
