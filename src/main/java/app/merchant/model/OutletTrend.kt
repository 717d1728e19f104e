package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * A plain class, not a data class, so there is no generated equals, copy or toString.
 */
class OutletTrend(
    @SerializedName("outlet_id")
    val outletId: String,
    @SerializedName("outlet_name")
    val outletName: String,
    @SerializedName("percentage")
    val percentage: Float,
    @SerializedName("percentage_format")
    val percentageFormat: String
) : Trend()
{
    /** The outlet's formatted sales amount, when the response carries one ("" otherwise). */
    @SerializedName("amount")
    private val amountValue: String? = null

    val amount: CharSequence
        get() = amountValue.orEmpty()
}
