/*
 * Holds a QR payment response read by Gson: status, QR id, QR string, QR type, an optional amount,
 * the supported payment methods, a life time and a creation time. The lateinit properties are
 * filled by Gson through reflection, so if the JSON omits one or sends null, reading it throws.
 * equals, hashCode and toString each read all eight values, so they throw in that case too.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import com.daltabex.payway.core.util.exception.ErrorStatus

@Suppress("KDocMissingDocumentation")
class QrResponse {

    /**
     * The API status response.
     *
     */
    @SerializedName("status")
    lateinit var status: ErrorStatus

    /**
     * The QR id.
     *
     */
    @SerializedName("qr_id")
    lateinit var qrId: String

    /**
     * The QR code.
     *
     */
    @SerializedName("qr_string")
    lateinit var qrString: String

    /**
     * The QR type.
     *
     */
    @SerializedName("qr_type")
    lateinit var qrType: String

    /**
     * Nullable with a null default, so a response without "amount" is accepted.
     */
    @SerializedName("amount")
    var amount: String? = null

    /**
     * The list of available payment methods.
     *
     */
    @SerializedName("supported_payment_methods")
    lateinit var paymentMethods: List<PaymentMethod>

    /**
     * The QR life time.
     *
     */
    @SerializedName("qr_life_time")
    lateinit var qrLifeTime: String

    /**
     * Stays 0 when the JSON has no "datetime" key.
     */
    @SerializedName("datetime")
    var createdDate: Long = 0

    /**
     * Compares all eight values. The paymentMethods comparison is list equality, so it depends on
     * PaymentMethod's own equals and on the order of the list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is QrResponse) return false

        if (status != other.status) return false
        if (qrId != other.qrId) return false
        if (qrString != other.qrString) return false
        if (qrType != other.qrType) return false
        if (amount != other.amount) return false
        if (paymentMethods != other.paymentMethods) return false
        if (qrLifeTime != other.qrLifeTime) return false
        if (createdDate != other.createdDate) return false

        return true
    }

    /**
     * Uses the usual multiply-by-31 combination over the same values that equals compares, with a
     * null amount counted as 0, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + qrId.hashCode()
        result = 31 * result + qrString.hashCode()
        result = 31 * result + qrType.hashCode()
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + paymentMethods.hashCode()
        result = 31 * result + qrLifeTime.hashCode()
        result = 31 * result + createdDate.hashCode()
        return result
    }

    /**
     * The labels differ from the property names: qrString prints as qr, qrType as type and
     * qrLifeTime as timeOut.
     */
    override fun toString(): String {
        return "QrResponse(" +
                "status=$status, " +
                "qrId=$qrId, " +
                "qr=$qrString, " +
                "type=$qrType, " +
                "amount=$amount, " +
                "paymentMethods=$paymentMethods, " +
                "timeOut=$qrLifeTime, " +
                "createdDate=$createdDate)"
    }
}
