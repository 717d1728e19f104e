package app.merchant.model

import com.google.gson.annotations.SerializedName

/**
 * abaPayTip is the only optional share; the other four are declared non-null.
 */
data class SaleSummary(
    @SerializedName("gross_sales") var grossSales: SalesPercentage,
    @SerializedName("net_sales") var netSales: SalesPercentage,
    @SerializedName("refunds") var refunds: SalesPercentage,
    @SerializedName("void") var void: SalesPercentage,
    @SerializedName("abapay_tip") var abaPayTip: SalesPercentage?,
)
