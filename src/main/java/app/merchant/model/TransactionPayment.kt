/*
 * Represents one payment transaction record as nine strings read by Gson, parceled between Android
 * components, and reduced to a Transaction.TransactionSummary. Only id is public, so the other
 * fields are reached only through toSummary or the parcel.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TransactionPayment(
    @SerializedName("odro_uid") val id: String,
    @SerializedName("operation") private val operation: String,
    @SerializedName("transaction_operation_type") private val transactionOperationType: String,
    @SerializedName("method") private val method: String,
    @SerializedName("total_amount_ccy") private val transactionAmountCcy: String,
    @SerializedName("order_id") private val orderId: String,
    @SerializedName("payerorder_id") private val payerOrderId: String,
    @SerializedName("payer") private val payer: String,
    @SerializedName("operation_crdate_display") private val operationCreateDateFormat: String,
) : Parcelable {
    /**
     * Positional arguments follow the declaration order, which writeToParcel also uses. Reordering
     * either side shifts every field read after the change. Any null string throws
     * IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
    )


    /**
     * Copies five of the nine fields into the summary: total_amount_ccy becomes transactionAmount
     * and transaction_operation_type becomes transactionType. Operation, method, payer order id
     * and payer are dropped.
     */
    fun toSummary(): Transaction.TransactionSummary {
        return Transaction.TransactionSummary(
            id = id,
            orderId = orderId,
            transactionAmount = transactionAmountCcy,
            transactionType = transactionOperationType,
            operationCreateDateFormat = operationCreateDateFormat
        )
    }

    /**
     * Writes the fields in constructor declaration order, so the Parcel constructor reads each one
     * back into the same property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(operation)
        parcel.writeString(transactionOperationType)
        parcel.writeString(method)
        parcel.writeString(transactionAmountCcy)
        parcel.writeString(orderId)
        parcel.writeString(payerOrderId)
        parcel.writeString(payer)
        parcel.writeString(operationCreateDateFormat)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionPayment> {
        override fun createFromParcel(parcel: Parcel): TransactionPayment {
            return TransactionPayment(parcel)
        }

        override fun newArray(size: Int): Array<TransactionPayment?> {
            return arrayOfNulls(size)
        }
    }
}
