/*
 * Holds the latest transaction as Gson reads it from JSON; every setter is private, so values come
 * only from deserialization. Equality, hashing and toString cover all seven fields, including
 * orderId, which has no public reader.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class LastTransaction {
    @SerializedName("id")
    lateinit var id: String
        private set

    @SerializedName("order_id")
    private var orderId: String? = null

    @SerializedName("currency")
    var currency: String? = null
        private set

    /**
     * Stays 0 when the JSON has no crdate key, because Gson runs this class's no-argument
     * constructor and therefore its initializers.
     */
    @SerializedName("crdate")
    var createdDate: Long = 0
        private set

    @SerializedName("amount")
    var amount: Double = 0.0
        private set

    @SerializedName("abapay_tip_amount")
    var abaPayTipAmount: String? = null
        private set

    @SerializedName("method")
    lateinit var paymentMethodId: String
        private set
    /**
     * Reads the lateinit id and paymentMethodId of both objects, which throw
     * UninitializedPropertyAccessException if Gson left them unset; hashCode reads them too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastTransaction) return false

        if (id != other.id) return false
        if (orderId != other.orderId) return false
        if (currency != other.currency) return false
        if (createdDate != other.createdDate) return false
        // Double.compareTo keeps equals in step with Double.hashCode: NaN equals NaN, while 0.0
        // and -0.0 differ in both.
        if (amount.compareTo(other.amount) != 0) return false
        if (abaPayTipAmount != other.abaPayTipAmount) return false
        if (paymentMethodId != other.paymentMethodId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + createdDate.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + (abaPayTipAmount?.hashCode() ?: 0)
        result = 31 * result + paymentMethodId.hashCode()
        return result
    }

    override fun toString(): String {
        return "LastTransaction(" +
                "id=$id, " +
                "orderId=$orderId, " +
                "currency=$currency, " +
                "createdDate=$createdDate, " +
                "amount=$amount, " +
                "abaPayTipAmount=$abaPayTipAmount, " +
                "paymentMethodId=$paymentMethodId" +
                ")"
    }

}
