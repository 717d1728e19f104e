/*
 * Models one transaction row read from JSON by Gson, and passes it between Android components as a
 * Parcelable. writeToParcel writes the 23 constructor values in declaration order and
 * TransactionCreator reads them back in that same order, so the two lists must change together. A
 * few derived getters read single fields, and toTransactionSummary copies five fields into the
 * smaller nested TransactionSummary. Equality and hashing cover all 23 fields.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Transaction(
    @SerializedName("odro_uid") val id: String,
    @SerializedName("order_id") val orderId: String,
    @SerializedName("outlet_name") private val outletName: String,
    @SerializedName("payer") val payer: String,
    @SerializedName("method") val paymentMethod: String,
    @SerializedName("apv") private val approvalCode: Long,
    @SerializedName("status") private val status: String,
    @SerializedName("operation") val operationType: String,
    @SerializedName("original_amount_ccy") private val originalAmount: String,
    @SerializedName("payment_amount_ccy") private val paymentAmount: String,
    @SerializedName("total_amount_ccy") private val totalAmount: String,
    @SerializedName("transaction_amount_ccy") val transactionAmountCcy: String,
    @SerializedName("refundable_max_amount") val refundableMaxAmount: Double?,
    @SerializedName("transaction_amount") val transactionAmount: String,
    @SerializedName("total_refund") val totalRefund: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("refundable") private val refundable: Int,
    @SerializedName("operation_status") private val operationStatus: String,
    @SerializedName("operation_crdate") val operationCreateDate: Long,
    @SerializedName("refund_remark") private val refundRemark: String?,
    @SerializedName("transaction_operation_type") val transactionOperationType: String,
    @SerializedName("refundable_time_remark") val refundableTimeRemark: String?,
    @SerializedName("operation_crdate_fm") private val operationCreateDateFormat: String
) : Parcelable {

    // True only when the refundable code is exactly 1; a code of 0, 2 or any other value gives
    // false.
    val isRefundable
        get() = refundable == 1

    /** The transaction's odro uid (id), which detail requests are made by. */
    val odroUid: String
        get() = id

    /** When the operation was made, in seconds (operationCreateDate). */
    val timestamp: Long
        get() = operationCreateDate

    // Compares every constructor value, so two rows with the same id still differ if any amount,
    // status or remark differs.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Transaction) return false

        if (id != other.id) return false
        if (orderId != other.orderId) return false
        if (outletName != other.outletName) return false
        if (payer != other.payer) return false
        if (paymentMethod != other.paymentMethod) return false
        if (approvalCode != other.approvalCode) return false
        if (status != other.status) return false
        if (operationType != other.operationType) return false
        if (originalAmount != other.originalAmount) return false
        if (paymentAmount != other.paymentAmount) return false
        if (totalAmount != other.totalAmount) return false
        if (transactionAmountCcy != other.transactionAmountCcy) return false
        if (refundableMaxAmount != other.refundableMaxAmount) return false
        if (transactionAmount != other.transactionAmount) return false
        if (totalRefund != other.totalRefund) return false
        if (currency != other.currency) return false
        if (refundable != other.refundable) return false
        if (operationStatus != other.operationStatus) return false
        if (operationCreateDate != other.operationCreateDate) return false
        if (refundRemark != other.refundRemark) return false
        if (transactionOperationType != other.transactionOperationType) return false
        if (refundableTimeRemark != other.refundableTimeRemark) return false
        if (operationCreateDateFormat != other.operationCreateDateFormat) return false

        return true
    }

    // Folds each field in with the 31 multiplier, counting a null nullable field as 0; Int
    // overflow wraps around.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + outletName.hashCode()
        result = 31 * result + payer.hashCode()
        result = 31 * result + paymentMethod.hashCode()
        result = 31 * result + approvalCode.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + operationType.hashCode()
        result = 31 * result + originalAmount.hashCode()
        result = 31 * result + paymentAmount.hashCode()
        result = 31 * result + totalAmount.hashCode()
        result = 31 * result + transactionAmountCcy.hashCode()
        result = 31 * result + (refundableMaxAmount?.hashCode() ?: 0)
        result = 31 * result + transactionAmount.hashCode()
        result = 31 * result + totalRefund.hashCode()
        result = 31 * result + currency.hashCode()
        // The refundable code is already an Int, so it is added as is: a code of 1 adds 1.
        result = 31 * result + refundable
        result = 31 * result + operationStatus.hashCode()
        result = 31 * result + operationCreateDate.hashCode()
        result = 31 * result + (refundRemark?.hashCode() ?: 0)
        result = 31 * result + transactionOperationType.hashCode()
        result = 31 * result + (refundableTimeRemark?.hashCode() ?: 0)
        result = 31 * result + operationCreateDateFormat.hashCode()
        return result
    }

    // Labels mostly follow property names, but operationCreateDate prints as createdDate, so log
    // searches should use that label.
    override fun toString(): String {
        return "Transaction(" +
                "id=$id, " +
                "orderId=$orderId, " +
                "outletName=$outletName, " +
                "payer=$payer, " +
                "paymentMethod=$paymentMethod, " +
                "approvalCode=$approvalCode, " +
                "status=$status, " +
                "operationType=$operationType, " +
                "originalAmount=$originalAmount, " +
                "paymentAmount=$paymentAmount, " +
                "totalAmount=$totalAmount, " +
                "transactionAmountCcy=$transactionAmountCcy, " +
                "refundableMaxAmount=$refundableMaxAmount, " +
                "transactionAmount=$transactionAmount, " +
                "totalRefund=$totalRefund, " +
                "currency=$currency, " +
                "refundable=$refundable, " +
                "operationStatus=$operationStatus, " +
                "createdDate=$operationCreateDate, " +
                "refundRemark=$refundRemark, " +
                "transactionOperationType=$transactionOperationType, " +
                "refundableTimeRemark=$refundableTimeRemark, " +
                "operationCreateDateFormat=$operationCreateDateFormat" +
                ")"
    }

    /** One value of a transaction's details, as the history screen lists them. */
    class Detail(val value: String?)

    // Reduced form of a transaction holding five display fields, with equality and hashing over
    // all five.
    class TransactionSummary(val id: String, val orderId: String, val transactionAmount:String, val transactionType : String, val operationCreateDateFormat: String){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TransactionSummary) return false

            if (id != other.id) return false
            if (orderId != other.orderId) return false
            if (transactionAmount != other.transactionAmount) return false
            if (transactionType != other.transactionType) return false
            if (operationCreateDateFormat != other.operationCreateDateFormat) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + orderId.hashCode()
            result = 31 * result + transactionAmount.hashCode()
            result = 31 * result + transactionType.hashCode()
            result = 31 * result + operationCreateDateFormat.hashCode()
            return result
        }
        override fun toString(): String {
            return "TransactionSummary(" +
                    "id=$id, " +
                    "orderId=$orderId, " +
                    "transactionAmount=$transactionAmount, " +
                    "transactionType=$transactionType, " +
                    "operationCreateDateFormat=$operationCreateDateFormat" +
                    ")"
        }
    }

    // 0 declares that the parcel holds no file descriptors.
    override fun describeContents() = 0

    // The write order here is the read order in TransactionCreator.createFromParcel; adding,
    // removing or moving one value shifts every later read and corrupts the rebuilt object or
    // makes it throw.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(orderId)
            writeString(outletName)
            writeString(payer)
            writeString(paymentMethod)
            writeLong(approvalCode)
            writeString(status)
            writeString(operationType)
            writeString(originalAmount)
            writeString(paymentAmount)
            writeString(totalAmount)
            writeString(transactionAmountCcy)
            // A Parcel has no null Double, so a leading Int marks presence: null writes just 0,
            // while 12.5 writes 1 and then 12.5; the reader checks that Int before reading a
            // Double.
            if (refundableMaxAmount == null) writeInt(0)
            else{
                writeInt(1)
                writeDouble(refundableMaxAmount)
            }
            // Values after the optional Double line up with their reads only because the reader
            // consumes the same flag first.
            writeString(transactionAmount)
            writeString(totalRefund)
            writeString(currency)
            writeInt(refundable)
            writeString(operationStatus)
            writeLong(operationCreateDate)
            // writeString accepts null, so the two nullable remarks pass through as null and are
            // read back without a non-null assertion.
            writeString(refundRemark)
            writeString(transactionOperationType)
            writeString(refundableTimeRemark)
            writeString(operationCreateDateFormat)
        }
    }

    // Maps transactionAmountCcy, not transactionAmount, into the summary's transactionAmount, and
    // transactionOperationType, not operationType, into its transactionType.
    fun toTransactionSummary() : TransactionSummary {
        return TransactionSummary(
            id,
            orderId,
            transactionAmountCcy,
            transactionOperationType,
            operationCreateDateFormat
        )
    }

    // Android looks up a static field named CREATOR on Parcelable classes; @JvmField makes this
    // companion value such a field instead of a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = TransactionCreator()
    }

    // Rebuilds a Transaction from a Parcel written by writeToParcel, reading each value from the
    // same position it was written to.
    class TransactionCreator : Parcelable.Creator<Transaction> {
        /**
         * Each String except the two remarks is read with !!, so a null in any other string slot
         * throws NullPointerException; approvalCode and operationCreateDate come back through
         * readLong and refundable through readInt to match their writes.
         */
        override fun createFromParcel(parcel: Parcel) = Transaction(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if(parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!
        )

        /**
         * Returns an array with size slots, all null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }
}
