package app.merchant.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Operation type, transaction operation type and payment method of a transaction.
 */
class TransactionAdditionalParams(
    @SerializedName("operation")
    val operationType: String,
    @SerializedName("transaction_operation_type")
    val transactionOperationType: String?,
    @SerializedName("method")
    val paymentMethod: String
) : Parcelable {

    /**
     * Parses [transactionOperationType] into the matching [TransactionType], falling back to
     * [operationType] when it is missing or does not match.
     *
     * @return the matching [TransactionType] enum, or null if none matches
     */
    fun resolveOperationType(): TransactionType? = (transactionOperationType
        ?.let(TransactionType.OperationTypeParser::fromOperationType)
            ?: TransactionType.OperationTypeParser.fromOperationType(operationType))

    /**
     * Describes the kinds of special objects contained in this Parcelable instance's marshaled representation
     *
     * @return a bit mask indicating the set of special object types marshalled
     *
     * @see Parcelable.CONTENTS_FILE_DESCRIPTOR
     * @see Parcelable.PARCELABLE_WRITE_RETURN_VALUE
     */
    override fun describeContents(): Int {
        // Only strings are written, never file descriptors, so there are no special objects to
        // report.
        return 0
    }

    /**
     * All three fields take part. Two params that differ only in a null versus a missing
     * transactionOperationType still compare by value, because null equals null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TransactionAdditionalParams) return false

        if (operationType != other.operationType) return false
        if (transactionOperationType != other.transactionOperationType) return false
        if (paymentMethod != other.paymentMethod) return false

        return true
    }

    /**
     * Matches equals field for field, so equal instances always share a hash. A null
     * transactionOperationType contributes 0.
     */
    override fun hashCode(): Int {
        var result = operationType.hashCode()
        result = 31 * result + (transactionOperationType?.hashCode() ?: 0)
        result = 31 * result + paymentMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransactionAdditionalParams(" +
                "operationType=$operationType, " +
                "_transactionOperationType=$transactionOperationType, " +
                "paymentMethod=$paymentMethod)"
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     *
     * @see Parcelable.PARCELABLE_WRITE_RETURN_VALUE
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order is the wire format. createFromParcel reads the three strings in the same
        // order, so reordering either side swaps values between fields.
        dest.writeString(operationType)
        dest.writeString(transactionOperationType)
        // paymentMethod is never null here, which the !! in createFromParcel relies on.
        dest.writeString(paymentMethod)
    }

    companion object CREATOR : Parcelable.Creator<TransactionAdditionalParams> {

        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @see Parcelable.writeToParcel
         */
        override fun createFromParcel(parcel: Parcel): TransactionAdditionalParams = with(parcel){
            // Only the middle string may be null. The first and last use !!, so a parcel not
            // written by writeToParcel with a null in those positions throws NullPointerException.
            TransactionAdditionalParams(
                readString()!!,//operationType
                readString(),//transactionOperationType
                readString()!!//paymentMethod
            )
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int) = arrayOfNulls<TransactionAdditionalParams>(size)
    }
}
