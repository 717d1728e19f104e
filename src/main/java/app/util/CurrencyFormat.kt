/*
 * Formats Double amounts as currency text for dollar, riel and yuan codes through DecimalFormat
 * patterns, and parses text back; parse failures fall back to defaults rather than throwing.
 */
@file:JvmName("CurrencyFormat")

package app.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import app.text.createSmallBoldText
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.abs

fun Double.formatPrefixed(currency: String, decimals: String): CharSequence {
    // The symbol goes first with no space, e.g. 1234.5 with "$" and "#,##0.00" gives "$1,234.50"
    // in an English locale.
    return currency + formatDecimal(decimals)
}

fun joinCurrency(amount: CharSequence, currency: CharSequence): CharSequence {
    return TextUtils.concat(currency, amount)
}

fun String.joinAmountCurrency(currency: String): CharSequence {
    val formattedAmount = this.normalizeAmount()
    return "$formattedAmount $currency"
}

fun Double.formatDecimal(currencyFormatted: String): String {
    return DecimalFormat(currencyFormatted).format(this)
}

fun CharSequence.normalizeAmount(): String {
    val formatter = DecimalFormat("#,##0.00")
    // Regroups to two decimals, e.g. "1234.5" gives "1,234.50"; unparseable text gives "0.0".
    return runCatching {
        formatter.format(formatter.parse(this.toString()))
    }.getOrDefault("0.0")
}

fun Double.formatCurrencySymbol(currency: String, showSign: Boolean): CharSequence {
    val (decimals, symbol) = when (currency) {
        "KHR" -> "#,##0.##" to "៛"
        else -> "#,##0.00" to "$"
    }
    // Only abs is formatted, so the minus comes from this prefix alone; with showSign false, -5.0
    // shows as "$5.00".
    val prefix = if (showSign && this < 0.0) "-" else ""

    return TextUtils.concat(prefix, symbol.symbolSpan(), abs(this).formatDecimal(decimals))
}

fun Double.formatTwoDecimals(): String {
    // Rounds with a dot decimal first, then normalizeAmount adds grouping: 1234.567 gives
    // "1,234.57" in an English locale.
    return String.format(Locale.US, "%.2f", this).normalizeAmount()
}

fun Double.formatWithSuperscriptCents(currency: String?): CharSequence {
    return when (currency) {
        "USD" -> {
            // The last three chars are the separator and cents, e.g. "$1,234.50" keeps "$1,234"
            // plain and makes ".50" small and bold.
            formatPrefixed("$", "#,##0.00").let { formatted ->
                val prefixPart = formatted.dropLast(3)
                val centsPart = formatted.takeLast(3)
                TextUtils.concat(prefixPart, centsPart.createSmallBoldText())
            }
        }
        else -> formatPrefixed("៛", "0.##")
    }
}

fun currencySymbol(currency: String): String = when (currency) {
    "840", "USD" -> "$"
    "156", "CNY" -> "¥"
    "116", "KHR" -> "៛"
    else -> ""
}

/** The symbol of this currency code; no code gives an empty string. */
@JvmName("currencySymbolOf")
fun String?.currencySymbol(): String = currencySymbol(this.orEmpty())

fun String.symbolSpan(): SpannableStringBuilder {
    val symbol = this
    return SpannableStringBuilder(symbol).also {
        it.setSpan(
            RelativeSizeSpan(if (symbol == "៛") 1.2f else 1.0f),
            0,
            symbol.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * Unknown currencies need only a non-zero amount, so negatives pass there.
 */
fun Double.hasMinimumAmount(currency: String): Boolean = when (currency) {
    "840", "USD", "$" -> this >= 0.01
    "156", "CNY", "¥" -> this >= 1.0
    "116", "KHR", "៛" -> this >= 100.0
    else -> this != 0.0
}

/**
 * Removes one zero fraction, longest first: "5.00" gives "5", while "5.50" is left as it is.
 */
fun CharSequence.trimTrailingZeros(currency: String): CharSequence =
    when (currency) {
        "116", "KHR", "៛" -> removeSuffix(".000").removeSuffix(".00").removeSuffix(".0")
        else -> this
    }

fun parseAmount(value: CharSequence?): Double = value
    ?.takeIf { it.isNotEmpty() }
    ?.let { runCatching { it.toString().toDouble() }.getOrDefault(0.0) }
    ?: 0.0

/** [parseAmount] of this text: null, empty or non-numeric text gives 0.0. */
@JvmName("parseAmountOf")
fun CharSequence?.parseAmount(): Double = parseAmount(this)

fun BigDecimal?.formatBigDecimal(): String {
    return String.format(Locale.US, "%.2f", this)
}
