/*
 * Display item with a percentage, its preformatted text, and a position that defaults to -1.
 */
package app.merchant.model

class PercentageItem @JvmOverloads constructor(
    val title: String,
    val subtitle: CharSequence,
    val percentage: Float,
    val percentageFormatted: String,
    val position: Int = -1
)
