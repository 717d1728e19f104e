/*
 * Formats a value as compact currency text, scaling amounts of a thousand or more into K, M, B and
 * so on, then joining the result with the currency's symbol.
 */
package app.chart.marker

import android.text.TextUtils
import app.util.currencySymbol
import app.util.joinCurrency
import app.util.symbolSpan
import java.text.DecimalFormat
import com.github.mikephil.charting.formatter.ValueFormatter

class CurrencyValueFormatter(private val currency: String) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val units = arrayOf("", "K", "M", "B", "T", "P", "E")
        var test = value.toDouble()
        var range = 0
        // Scale down by thousands while the result stays at least 1, counting the unit suffix
        while (test / 1000 >= 1) {
            test /= 1000
            range++
        }
        val decimalFormat = DecimalFormat("0.##")
        // An unscaled value is printed as it is: 2500 becomes 2.5 with range 1, giving "2.5K",
        // while 999 and any negative value stay unscaled.
        val formatted: CharSequence = if (test == value.toDouble()) decimalFormat.format(value.toDouble()) else TextUtils.concat(decimalFormat.format(test), units[range])
        return joinCurrency(formatted, currencySymbol(currency).symbolSpan().toString()).toString()
    }
}
