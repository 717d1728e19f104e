/*
 * Holds a sales dashboard response: sale trends, a summary, popular payment methods, top outlets
 * and an optional cashback block, filled from JSON keys by Gson. The setters are private, so
 * Kotlin code outside the class can only read these values after Gson sets the fields by
 * reflection. equals and hashCode read every lateinit field, so they throw
 * UninitializedPropertyAccessException if the JSON lacked any of those four keys.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class BriteLorData {

    /**
     * Serialized as sale_trends despite the property name.
     */
    @SerializedName("sale_trends")
    lateinit var briteLorList: List<SaleTrend>
        private set

    @SerializedName("sale_summary")
    lateinit var saleSummary: SaleSummary
        private set

    @SerializedName("popular_payment_methods")
    lateinit var popularPaymentMethods: List<PopularPaymentMethod>
        private set

    @SerializedName("top_ranking_outlets")
    lateinit var topRankingOutlets: List<OutletTrend>
        private set

    /**
     * The only nullable member; a missing aba_cashback key leaves it null, which hashCode maps to
     * 0.
     */
    @SerializedName("aba_cashback")
    var bankCashback: SaleAbaCashback? = null
        private set
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is BriteLorData)
            return false

        if (briteLorList != other.briteLorList)
            return false

        if (saleSummary != other.saleSummary)
            return false

        if (popularPaymentMethods != other.popularPaymentMethods)
            return false

        if (topRankingOutlets != other.topRankingOutlets)
            return false

        if (bankCashback != other.bankCashback)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = briteLorList.hashCode()

        result = 31 * result + saleSummary.hashCode()

        result = 31 * result + popularPaymentMethods.hashCode()

        result = 31 * result + topRankingOutlets.hashCode()

        result = 31 * result + (bankCashback?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "BriteLorData(briteLorList=$briteLorList, saleSummary=$saleSummary, " +
                "popularPaymentMethods=$popularPaymentMethods, topRankingOutlets=$topRankingOutlets, " +
                "bankCashback=$bankCashback)"
    }
}
