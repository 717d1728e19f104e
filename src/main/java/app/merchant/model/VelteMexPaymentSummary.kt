/*
 * Keeps a payment's transaction id, amount and currency as a Parcelable. writeToParcel and
 * createFromParcel use the same three-string order, so the two must change together.
 */
package app.merchant.model

import android.os.Parcel
import android.os.Parcelable

data class VelteMexPaymentSummary(
    val transactionId: String,
    val totalAmount: String,
    val currency: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(totalAmount)
        parcel.writeString(currency)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VelteMexPaymentSummary> {
        override fun createFromParcel(parcel: Parcel): VelteMexPaymentSummary {
            // Each cast throws if that string was written as null or is missing from the parcel.
            return VelteMexPaymentSummary(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String
            )
        }

        override fun newArray(size: Int): Array<VelteMexPaymentSummary?> {
            return arrayOfNulls(size)
        }
    }
}
