/*
 * A Trend subtype that carries only the day number from JSON key day.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class SaleTrend(
    @SerializedName("day")
    val day: Int
) : Trend()
