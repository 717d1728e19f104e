/*
 * Turns each option into its label: the 30-second option uses the seconds plural, and the others
 * are converted to whole minutes.
 */
package app.screentime.option

import android.content.res.Resources
import com.daltabex.payway.R
import java.util.concurrent.TimeUnit

/**
 * Inactivity thresholds in seconds (30s, 1m, 2m, 3m) with their localized labels.
 */
enum class ScreenTimeOption(val value: Int) {
    TIME_30_SECONDS(30),
    TIME_1_MINUTE(60),
    TIME_2_MINUTES(2 * 60),
    TIME_3_MINUTES(3 * 60);

    fun formatLabel(resources: Resources): String {
        return when (this) {
            TIME_30_SECONDS -> {
                // The value is both the plural quantity and the format argument, so 30 selects the
                // plural form and fills its placeholder.
                resources.getQuantityString(R.plurals.seconds, value, value)
            }

            else -> {
                // For example, 120 seconds becomes 2 minutes, which picks the plural form and is
                // shown as 2.
                val minutes = TimeUnit.SECONDS.toMinutes(value.toLong()).toInt()
                resources.getQuantityString(R.plurals.minutes, minutes, minutes)
            }
        }
    }

    companion object

}
