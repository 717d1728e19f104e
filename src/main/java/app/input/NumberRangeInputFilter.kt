package app.input

import android.text.InputFilter
import android.text.Spanned

class NumberRangeInputFilter(val limit: Double) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        destStart: Int,
        destEnd: Int
    ): CharSequence? {
        // Tests dest with source put in place of the edited range, e.g. "1" then "5" tests 15.
        // Returning null keeps the edit; "" rejects it.
        val inputBuilder = StringBuilder(dest).replace(destStart, destEnd, source.subSequence(start, end).toString())
        return try {
            val input = inputBuilder.toString().toDouble()
            if (isWithinRange(input)) {
                null
            } else {
                ""
            }
        } catch (_: NumberFormatException) {
            ""
        }
    }

    private fun isWithinRange(input: Double): Boolean {
        // Limit 0 takes the else branch and allows only 0; limit -5 allows -5 to 0.
        return if (limit > 0) {
            0 <= input && input <= limit
        } else {
            limit <= input && input <= 0
        }
    }
}
