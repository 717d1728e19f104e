/*
 * Sales share as a number and as formatted text, added to the fields inherited from
 * TransactionTotals.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

data class Sales(
    @SerializedName("percentage")
    var percentage: Float,
    @SerializedName("percentage_format")
    var percentageFormatted: String
) : TransactionTotals()
