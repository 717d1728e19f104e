package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * abaPayTip is the only optional share; the other four are declared non-null.
 */
data class SaleSummary(
    @SerializedName("gross_sales") var grossSales: Sales,
    @SerializedName("net_sales") var netSales: Sales,
    @SerializedName("refunds") var refunds: Sales,
    @SerializedName("void") var void: Sales,
    @SerializedName("abapay_tip") var abaPayTip: Sales?,
)
